/*
 * A Runnable that dispatches on kind: kind 1 makes the view visible, kind 2 asks the input service
 * to show the keyboard, and any other kind does nothing.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Work posted to a view, by kind: 1 makes the view visible again (MainActivity.makeVisibleLater),
 * 2 shows the soft keyboard for the focused view.
 */
public final class ViewTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                view.setVisibility(View.VISIBLE);
                return;
            case 2:
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE; a null manager is
                // skipped.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
                if (imm != null) {
                    imm.showSoftInput(view, 0);
                }
                return;
            default:
                return;
        }
    }
}
