/*
 * Makes a stretch of clickable text open the agreement screen for the stored type. The click uses
 * the stored context rather than the clicked view's. The draw-state override fixes the link colour
 * and removes the default underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gd.beapulse.ui.activity.AgreementDetailActivity;

/**
 * A link in the consent notice: opens AgreementDetailActivity for its agreement type
 * ("user_agreement" or "privacy_policy"), drawn in the given colour without underline.
 */
public final class AgreementLinkSpan extends ClickableSpan {
    public final Context context;
    public final String agreementType;
    public final int linkColor;

    public AgreementLinkSpan(Context context, String agreementType, int linkColor) {
        this.context = context;
        this.agreementType = agreementType;
        this.linkColor = linkColor;
    }

    @Override
    public final void onClick(View widget) {
        AgreementDetailActivity.start(context, agreementType);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Replaces the theme's default link colour with the one given at construction.
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }
}
