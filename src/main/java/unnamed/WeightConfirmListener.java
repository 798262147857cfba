/*
 * One listener wired to both the confirm button and the text field, so both paths run the same
 * applyManualInput call with the stored dialog and field.
 */
package unnamed;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gd.beapulse.ui.fragment.WeightInputFragment;

/**
 * Confirm of the weight input dialog, by its button or the keyboard's done action: the typed
 * weight goes through WeightInputFragment.applyManualInput.
 */
public final class WeightConfirmListener implements View.OnClickListener, TextView.OnEditorActionListener {
    public final WeightInputFragment fragment;
    public final Dialog dialog;
    public final EditText editText;

    public WeightConfirmListener(WeightInputFragment fragment, Dialog dialog, EditText editText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        fragment.applyManualInput(dialog, editText);
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions, including a hardware Enter key that arrives as IME_NULL, return false so
        // the field's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        fragment.applyManualInput(dialog, editText);
        // Returning true marks the done action as handled.
        return true;
    }
}
