/*
 * Pairs a password field with a hook that refreshState runs after the toggle.
 */
package unnamed;

import android.widget.EditText;

/**
 * A password field with a show/hide toggle (DispatchClickListener kind 15): the field, and the hook
 * run after the toggle changed the field's transformation.
 */
public final class PasswordFieldController {
    public EditText passwordField;
    public Runnable onStateChanged;

    public final void refreshState() {
        // A null hook is allowed and is simply skipped.
        if (onStateChanged != null) {
            onStateChanged.run();
        }
    }
}
