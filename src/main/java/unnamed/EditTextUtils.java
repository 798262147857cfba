/*
 * Static helper that cannot be instantiated. It guards against a null getText before trimming
 * surrounding whitespace.
 */
package unnamed;

import android.widget.EditText;

/** The text an EditText holds, trimmed; "" when it holds none. */
public final class EditTextUtils {
    private EditTextUtils() {
    }

    public static String getText(EditText editText) {
        CharSequence text = editText.getText();
        return text == null ? "" : text.toString().trim();
    }
}
