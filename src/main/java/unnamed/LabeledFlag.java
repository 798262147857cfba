/*
 * An immutable pair of a string label and a boolean enabled flag.
 */
package unnamed;

public final class LabeledFlag {
    public final boolean enabled;
    public final String label;

    public LabeledFlag(String str, boolean z) {
        this.enabled = z;
        this.label = str;
    }
}
