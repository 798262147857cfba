/*
 * Swaps the login phone field's hint on focus changes and restyles the field every time.
 */
package unnamed;

import android.view.View;

import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * Hides the phone field's hint while it has focus and puts it back when focus leaves.
 */
public final class HintFocusListener implements View.OnFocusChangeListener {
    public final LoginActivity activity;
    public final String hint;

    public HintFocusListener(LoginActivity activity, String hint) {
        this.activity = activity;
        this.hint = hint;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Always acts on etSmsPhone, whichever view fired; the style refresh runs on both gaining
        // and losing focus.
        activity.binding.etSmsPhone.setHint(hasFocus ? "" : hint);
        activity.updatePhoneInputStyle();
    }
}
