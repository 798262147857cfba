package com.gd.beapulse.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityAgreementDetailBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import unnamed.DispatchClickListener;
import unnamed.ViewInsetsHelper;

/**
 * 协议/政策详情页面
 * <p>
 * 通过 intent extra 接收协议类型，
 * 加载对应 HTML 到 WebView 展示。
 * </p>
 */
public class AgreementDetailActivity extends BaseActivity<ActivityAgreementDetailBinding> {

    public static final int DEFAULT_FLAG = 0;

    public static final int NO_FLAGS = 0;

    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_TITLE = "extra_title";

    public static final String TYPE_USER_AGREEMENT = "user_agreement";

    @Override
    public final ActivityAgreementDetailBinding createBinding() {
        return ActivityAgreementDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);

        // 适配状态栏
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        // 设置标题
        if (title != null && !title.isEmpty()) {
            binding.tvTitle.setText(title);
        }

        // 返回按钮
        binding.btnBack.setOnClickListener(new DispatchClickListener(1, this));

        // 加载 HTML
        String assetFile = TYPE_USER_AGREEMENT.equals(type) ? "agreement.html" : "privacy.html";

        // Transparent so the page background shows through behind the HTML.
        binding.webContent.setBackgroundColor(0);
        binding.webContent.setWebViewClient(new WebViewClient());
        binding.webContent.loadUrl("file:///android_asset/" + assetFile);
    }

    @Override
    public final void onDestroy() {
        if (binding != null) {
            // Destroyed before super.onDestroy, while the binding still exists.
            binding.webContent.destroy();
        }
        super.onDestroy();
    }

    // ==================== 便捷启动方法 ====================
    /**
     * 启动协议详情页
     *
     * @param context 上下文
     * @param type    协议类型：TYPE_USER_AGREEMENT，其余均按隐私政策展示
     */
    public static void start(Context context, String type) {
        // Title follows the same rule as the asset choice: only user_agreement gets the agreement
        // title.
        int titleRes = TYPE_USER_AGREEMENT.equals(type) ? R.string.numberauth_user_agreement : R.string.numberauth_privacy_policy;
        Intent intent = new Intent(context, AgreementDetailActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, context.getString(titleRes));
        // Starting an activity from a non-Activity context needs a new task, or the system refuses
        // the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
