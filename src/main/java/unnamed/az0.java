package unnamed;

import android.view.View;
import android.view.WindowInsetsController;

/** Window insets control for a view: the view (c) and, from API 30, the platform controller (d). */
public final class az0 {
    public View c;
    public WindowInsetsController d;

    public az0(View view) {
        this.c = view;
    }
}
