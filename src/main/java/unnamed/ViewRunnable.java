/*
 * A Runnable with a kind switch. The switch has only a default branch, so every kind, 7 included,
 * shows the soft keyboard for the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted to a view; kind 7 opens the soft keyboard on the weight dialog's field.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // A missing input service is skipped; otherwise the keyboard is requested with
                    // SHOW_IMPLICIT.
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            }
        }
    }
}
