/*
 * Acts as the launch screen, which either continues after a one-second delay or asks for privacy
 * consent. setupViews checks TypefaceApplier.isPrivacyAgreed. When consent was given, it posts a
 * RecreateRunnable on the main-thread handler. Otherwise it builds the notice text with two
 * agreement link spans and attaches SplashClickListener to the agree and disagree views with
 * indices 0 and 1. onDestroy clears that handler, so a pending delayed runnable does not fire
 * after the activity is gone.
 */
package com.gd.beapulse;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gd.beapulse.common.databinding.SplashActivityBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import unnamed.AgreementLinkSpan;
import unnamed.BindingHolder;
import unnamed.RecreateRunnable;
import unnamed.SplashClickListener;
import unnamed.TypefaceApplier;

/**
 * 启动页 Activity。
 *
 * <p>已同意隐私政策时延时 1 秒进入下一步；
 * 未同意时展示隐私政策面板及用户协议、隐私政策链接。
 */
public class SplashActivity extends BaseActivity<SplashActivityBinding> {

    public static final int DEFAULT_STATE = 0;

    /**
     * Main-looper handler shared by the delayed post in setupViews and the cleanup in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final BindingHolder createBinding() {
        return SplashActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        if (TypefaceApplier.isPrivacyAgreed(this)) {
            // 已同意：1 秒后继续
            RecreateRunnable jumpRunnable = new RecreateRunnable(1, this);
            handler.postDelayed(jumpRunnable, 1000L);
            return;
        }

        // 未同意隐私政策：显示隐私政策面板
        binding.privacyPanel.setVisibility(View.VISIBLE);

        // 设置隐私声明文字和可点击链接
        String fullText = getString(R.string.privacy_welcome_notice);
        SpannableString spannableString = new SpannableString(fullText);

        // 用户服务协议
        String licenseText = getString(R.string.agreement_user_terms);
        setAgreementLink(spannableString, fullText, licenseText, "user_agreement");

        // 隐私政策
        String privacyText = getString(R.string.agreement_privacy_policy);
        setAgreementLink(spannableString, fullText, privacyText, "privacy_policy");

        binding.privacyNoticeText.setText(spannableString);
        // LinkMovementMethod routes touches on the text to its spans; highlight colour 0 is
        // transparent, so a tapped link shows no highlight background.
        binding.privacyNoticeText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.privacyNoticeText.setHighlightColor(0);

        binding.agreeButton.setOnClickListener(new SplashClickListener(this, 0));
        binding.disagreeText.setOnClickListener(new SplashClickListener(this, 1));
    }

    public final void setAgreementLink(
            SpannableString spannableString,
            String fullText,
            String linkText,
            String agreementType
    ) {
        // Returns without adding a span when the link text is null, empty or absent from the
        // notice, and only the first occurrence is linked. Example: in "Read A and B" with link
        // "A", start is 5 and the span covers [5, 6).
        if (linkText == null || linkText.isEmpty()) return;
        int start = fullText.indexOf(linkText);
        if (start < 0) return;

        int linkColor = ContextCompat.getColor(this, R.color.palette_text_white);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the range out of the link.
        spannableString.setSpan(
                new AgreementLinkSpan(this, agreementType, linkColor),
                start,
                start + linkText.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    @Override
    public final void onDestroy() {
        // A null token removes every callback and message, which cancels the pending one-second
        // runnable before the activity is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
