/*
 * Click handler that dismisses the Dialog it was given. The view that was clicked is not read.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the input screens' dialogs (kinds 3 glucose time, 4 medication day detail,
 * 5 medication time, 7 weight time, 8 weight value): closes the dialog without a change.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // No case matches a particular kind, so every kind only dismisses the dialog.
        switch (kind) {
            default:
                dialog.dismiss();
                break;
        }
    }
}
