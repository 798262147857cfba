package unnamed;

import android.widget.TextView;

/** The text view a text classifier works for. */
public final class ut {
    public final TextView textView;

    public ut(TextView textView) {
        this.textView = textView;
    }
}
