/*
 * A plain mutable holder for one form field's state: two flags, several text values and a list of
 * items, all public.
 */
package unnamed;

import java.util.ArrayList;

public final class FormState {
    public boolean checked;
    public boolean enabled;
    public ArrayList items = new ArrayList();
    public String label;
    public String key;
    public String text;
    public String hint;
    public String error;
}
