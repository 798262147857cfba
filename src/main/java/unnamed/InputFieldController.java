/*
 * Pairs a text field with an optional callback run after its clear button empties it.
 */
package unnamed;

import android.widget.EditText;

/**
 * A text field with a clear button (DispatchClickListener kind 4): the field, and the hook run after
 * the clear button emptied it.
 */
public final class InputFieldController {
    public EditText editText;
    public Runnable onChanged;

    public final void notifyChanged() {
        // With no callback set, nothing runs.
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
