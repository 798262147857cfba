/*
 * Works like the consent-notice link but is tied to the login screen: kind picks the document. The
 * colour is read on every redraw from the holder's accent colour, so it follows the current theme
 * setting.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gd.beapulse.ui.activity.AgreementDetailActivity;
import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * Link in the login agreement line: 0 opens the user agreement, 1 the privacy policy.
 */
public final class AgreementSpan extends ClickableSpan {
    public final LoginActivity activity;
    public final int kind;

    public AgreementSpan(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View widget) {
        // Any kind other than 0 opens the privacy policy.
        AgreementDetailActivity.start(activity, kind == 0 ? AgreementDetailActivity.TYPE_USER_AGREEMENT : "privacy_policy");
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(SwitchableHolder.getInstance(activity).getColorAccent());
        ds.setUnderlineText(false);
    }
}
