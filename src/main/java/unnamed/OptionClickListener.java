/*
 * Click handler for the other login buttons on the one-key authorization page; one class serves
 * both buttons, and smsOption tells them apart.
 */
package unnamed;

import android.view.View;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * Other login options on the one-key page: SMS closes the page back to SMS login, WeChat closes it
 * and starts WeChat login.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final NumberAuthHelper host;
    public final boolean smsOption;

    public OptionClickListener(NumberAuthHelper host, boolean smsOption) {
        this.host = host;
        this.smsOption = smsOption;
    }

    @Override
    public final void onClick(View view) {
        // Both options close the page first; the SMS option needs nothing more, since closing
        // leaves the SMS login in place.
        JVerificationInterface.dismissLoginAuthActivity();
        // In the WeChat branch the view's context must be the LoginActivity, or the cast throws.
        if (!smsOption) {
            ((LoginActivity) view.getContext()).startWeChatLogin();
        }
    }
}
