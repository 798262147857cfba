/*
 * Pairs a view with a WindowInsetsController field; the constructor sets only the view, so the
 * controller starts null.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsetsController;

/** Window insets control for a view: the view and, from API 30, the platform controller. */
public final class WindowInsetsControl {
    public View view;
    public WindowInsetsController controller;

    public WindowInsetsControl(View view) {
        this.view = view;
    }
}
