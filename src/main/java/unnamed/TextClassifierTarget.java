/*
 * Immutable holder of one TextView reference, with no behaviour of its own.
 */
package unnamed;

import android.widget.TextView;

/** The text view a text classifier works for. */
public final class TextClassifierTarget {
    public final TextView textView;

    public TextClassifierTarget(TextView textView) {
        this.textView = textView;
    }
}
