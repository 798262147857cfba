/*
 * Drives the sign-in screen, which offers three routes: an SMS code, WeChat authorization, and the
 * carrier one-key flow run through the JVerification SDK via the NumberAuthHelper singleton.
 * setupViews wires each entry point to an ActionClickListener or span carrying an integer code,
 * registers a receiver for the WeChat result broadcast and starts a one-key prefetch. The SMS path
 * has two steps: requestSmsCode stores the number in pendingPhone and starts the countdown, then
 * submitSmsLogin sends that stored number with the typed code. resetLoginState returns every
 * shared flag and view to the phone step. handleLoginResponse turns an AuthResponse into a saved
 * session and closes the screen.
 */
package com.gd.beapulse.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityLoginBinding;
import com.gd.beapulse.network.cloudbase.CloudBaseApi;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.ui.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActionClickListener;
import unnamed.AgreementSpan;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ArticleRefreshTask;
import unnamed.AuthResultCallback;
import unnamed.CalorieProfile;
import unnamed.ClipboardListener;
import unnamed.CloudSyncManager;
import unnamed.CountdownTask;
import unnamed.DeferredAction;
import unnamed.ErrorReporter;
import unnamed.FipsMode;
import unnamed.HintFocusListener;
import unnamed.InputTextWatcher;
import unnamed.LoadCallback;
import unnamed.LoginAuthListener;
import unnamed.MemberManager;
import unnamed.NumberAuthHelper;
import unnamed.OneKeyPrefetchCallback;
import unnamed.OneKeyStateListener;
import unnamed.ReceiverRegistrar;
import unnamed.ReportTextUtils;
import unnamed.SwitchableHolder;
import unnamed.ToastRecorder;
import unnamed.TypefaceApplier;
import unnamed.ViewInsetsHelper;
import unnamed.WeChatAvailability;
import unnamed.WechatResultReceiver;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Seconds left on the send-code countdown; requestSmsCode sets it back to 60 before posting
     * each new countdown task.
     */
    public int countdownSeconds = 60;
    /**
     * Bound to the main looper so the posted countdown runs on the UI thread; resetLoginState and
     * onDestroy remove its pending callbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced with a new task on every accepted code request, so removeCallbacks only cancels the
     * most recent one; it stays null until the first request.
     */
    public CountdownTask countdownRunnable;
    /**
     * Set by requestSmsCode and cleared only by resetLoginState. While it is true, a second send
     * request returns early and setButtonsBusy keeps the send-code button off.
     */
    public boolean isCodeSending = false;
    /**
     * Cleared by resetLoginState along with the rest of the SMS state.
     */
    public boolean isSubmitting = false;
    /**
     * Number captured when the code was requested. submitSmsLogin reads this rather than the phone
     * field, so edits made after sending don't change the number that is signed in. It stays null
     * until a request passes validation, and it is only ever assigned an 11-character value.
     */
    public String pendingPhone = null;
    /**
     * Clipboard manager and listener pair; unregisterClipboardListener detaches the listener only
     * when both are set, and always drops the listener reference afterwards.
     */
    public ClipboardManager clipboardManager;
    public ClipboardListener clipboardListener;
    public boolean clipboardHandled;
    /**
     * Created and registered in setupViews, and unregistered in onDestroy only if it was created.
     */
    public WechatResultReceiver wxLoginReceiver;
    @Override public final boolean usesThemeRecreate() { return true; }
    @Override
    public final ActivityLoginBinding createBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    /**
     * Runs the one-time wiring of the screen: click listeners, agreement links, phone-field
     * behaviour, themed entry icons, the one-key state listener, the WeChat result receiver and an
     * initial one-key prefetch. The ActionClickListeners differ only by their integer code, one
     * per entry point.
     */
    @Override
    public final void setupViews() {
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        binding.btnSmsLogin.setOnClickListener(new ActionClickListener(this, 3));
        binding.btnSendCode.setOnClickListener(new ActionClickListener(this, 4));
        binding.layoutAgreementSms.setOnClickListener(new ActionClickListener(this, 5));

        TextView agreementText = binding.tvAgreementSms;
        // Without LinkMovementMethod the AgreementSpan ranges would render but ignore taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        String fullText = getString(R.string.agreement_text);
        SpannableString spannableString = new SpannableString(fullText);
        String userTerms = getString(R.string.agreement_user_terms);
        // Only the first occurrence is linked. agreement_text must contain both link strings: if
        // one is missing, indexOf returns -1 and setSpan throws for the negative start.
        int start = fullText.indexOf(userTerms);
        int end = start + userTerms.length();
        // Span code 0 marks the user-terms range; the privacy range below gets code 1.
        spannableString.setSpan(new AgreementSpan(this, 0), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String privacy = getString(R.string.agreement_privacy_policy);
        start = fullText.indexOf(privacy);
        end = start + privacy.length();
        spannableString.setSpan(new AgreementSpan(this, 1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);

        String hint = getString(R.string.input_phone_hint);
        binding.etSmsPhone.setOnFocusChangeListener(new HintFocusListener(this, hint));
        binding.etSmsPhone.addTextChangedListener(new InputTextWatcher(2, this));
        // Sets the initial bold or regular style before any edit happens; restoreLastPhone runs
        // after it and may fill the field.
        updatePhoneInputStyle();
        restoreLastPhone();

        binding.layoutWechatEntry.setOnClickListener(new ActionClickListener(this, 1));

        GradientDrawable wechatBg = new GradientDrawable();
        wechatBg.setShape(GradientDrawable.OVAL);
        // Dark mode puts a fixed grey circle behind the icon, otherwise the theme accent is used;
        // the one-key icon below repeats the same rule.
        wechatBg.setColor(SwitchableHolder.getInstance(this).isDarkMode(this) ? 0xFF555555 : SwitchableHolder.getInstance(this).getColorAccent());
        binding.ivWechatIcon.setBackground(wechatBg);

        binding.layoutOnekeyEntry.setOnClickListener(new ActionClickListener(this, 2));

        GradientDrawable onekeyBg = new GradientDrawable();
        onekeyBg.setShape(GradientDrawable.OVAL);
        onekeyBg.setColor(SwitchableHolder.getInstance(this).isDarkMode(this) ? 0xFF555555 : SwitchableHolder.getInstance(this).getColorAccent());
        binding.ivOnekeyIcon.setBackground(onekeyBg);

        // NumberAuthHelper is a process-wide singleton, so this assignment replaces any listener
        // left by an earlier LoginActivity instance.
        NumberAuthHelper.getInstance(this).listener = new OneKeyStateListener(this);

        // 注册微信登录结果接收器
        wxLoginReceiver = new WechatResultReceiver(1, this);
        // The receiver is registered for this one action and released with unregisterReceiver in
        // onDestroy.
        IntentFilter filter = new IntentFilter("com.gd.beapulse.WX_LOGIN_RESULT");
        ReceiverRegistrar.register(this, wxLoginReceiver, filter);
        try {
            Log.d("LoginActivity", "已注册微信登录广播接收器");
        } catch (Throwable ignored) {
            // Ignore exception
        }

        // Posting to the root view runs the deferred action (code 20) on a later main-thread pass,
        // after setupViews has returned.
        if (getIntent().getBooleanExtra("show_onekey", false)) {
            binding.getRoot().post(new DeferredAction(20, this));
        }

        // 登录页加载即预取
        NumberAuthHelper.getInstance(this).requestPreLogin(null);
    }

    /**
     * Configures the carrier authorization page and launches it. If the helper isn't initialized,
     * the callback gets code -1 with the not-initialized message and nothing else happens.
     * Otherwise it picks images and colours for the current night mode, drawing themed bitmaps
     * into the cache in light mode. It then builds the UI config with a custom header, number
     * divider and footer, installs it with setCustomUIWithConfig, and only then calls loginAuth,
     * so the page uses this config.
     */
    public final void startOneKeyLogin() {
        NumberAuthHelper manager = NumberAuthHelper.getInstance(this);
        AuthResultCallback callback = new AuthResultCallback(11, this);
        Context context = manager.context;
        if (!manager.initialized) {
            callback.onResult(-1, context.getString(R.string.numberauth_not_initialized));
            return;
        }

        // Night mode is read from the configuration bits: uiMode & 0x30 is the night mask, and 32
        // (0x20) is the night-yes value.
        boolean darkMode = (getResources().getConfiguration().uiMode & 0x30) == 32;
        SwitchableHolder theme = SwitchableHolder.getInstance(this);
        int primaryColor = theme.getColorPrimary();
        int accentColor = theme.getColorAccent();
        String loginBtnPath;
        String checkedPath;
        String uncheckedPath;
        String navBackPath;
        // In dark mode the image variables hold bare names rather than file paths, the primary
        // colour becomes the link blue, and there is no custom back arrow.
        if (darkMode) {
            primaryColor = ContextCompat.getColor(this, R.color.palette_text_link_blue);
            loginBtnPath = "bg_auth_login_btn_dark";
            checkedPath = "bg_auth_checkbox_checked_dark";
            uncheckedPath = "bg_auth_checkbox_unchecked_dark";
            navBackPath = null;
        } else {
            // 浅色模式下按主题色生成授权页所需图片
            File themeDir = new File(getCacheDir(), "auth_theme");
            themeDir.mkdirs();
            loginBtnPath = new File(themeDir, "login_btn.png").getAbsolutePath();
            checkedPath = new File(themeDir, "checkbox_checked.png").getAbsolutePath();
            uncheckedPath = new File(themeDir, "checkbox_unchecked.png").getAbsolutePath();
            navBackPath = new File(themeDir, "nav_back.png").getAbsolutePath();

            // 登录按钮：渐变圆角背景
            float density = context.getResources().getDisplayMetrics().density;
            // 370 x 50 dp matches setLogBtnWidth and setLogBtnHeight below. At density 3.0 the
            // bitmap is 1110 x 150 px with a 24 px corner radius.
            int btnWidth = (int) (370.0F * density);
            int btnHeight = (int) (50.0F * density);
            Bitmap btnBitmap = Bitmap.createBitmap(btnWidth, btnHeight, Bitmap.Config.ARGB_8888);
            Canvas btnCanvas = new Canvas(btnBitmap);
            Paint btnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float btnRadius = 8.0F * density;
            // The gradient runs from the bottom-right corner in the accent colour to the top-left
            // in the primary colour.
            btnPaint.setShader(new LinearGradient(btnWidth, btnHeight, 0.0F, 0.0F, accentColor, primaryColor, Shader.TileMode.CLAMP));
            btnCanvas.drawRoundRect(new RectF(0.0F, 0.0F, btnWidth, btnHeight), btnRadius, btnRadius, btnPaint);
            NumberAuthHelper.saveBitmapToFile(btnBitmap, loginBtnPath);

            // 勾选框（已勾选）：主题色底 + 白色对勾
            float checkDensity = context.getResources().getDisplayMetrics().density;
            // 16 dp matches setPrivacyCheckboxSize(16); the 2 dp value serves as both the corner
            // radius and the tick stroke width.
            int checkSize = (int) (16.0F * checkDensity);
            float checkCorner = 2.0F * checkDensity;
            Bitmap checkedBitmap = Bitmap.createBitmap(checkSize, checkSize, Bitmap.Config.ARGB_8888);
            Canvas checkedCanvas = new Canvas(checkedBitmap);
            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(primaryColor);
            fillPaint.setStyle(Paint.Style.FILL);
            float checkExtent = checkSize;
            checkedCanvas.drawRoundRect(new RectF(0.0F, 0.0F, checkExtent, checkExtent), checkCorner, checkCorner, fillPaint);
            Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickPaint.setColor(Color.WHITE);
            tickPaint.setStyle(Paint.Style.STROKE);
            tickPaint.setStrokeWidth(checkCorner);
            tickPaint.setStrokeCap(Paint.Cap.ROUND);
            tickPaint.setStrokeJoin(Paint.Join.ROUND);
            // The tick is drawn on a 12 x 10 grid at points (1,5), (4.5,8.5) and (11,1.5), shifted
            // down by 1 dp. At density 2.0 the box is 32 px, unitX is about 2.67 and unitY is 3.2,
            // giving the points (2.67, 18), (12, 29.2) and (29.33, 6.8).
            float unitX = checkExtent / 12.0F;
            float unitY = checkExtent / 10.0F;
            float tickOffset = 1.0F * checkDensity;
            Path tickPath = new Path();
            tickPath.moveTo(1.0F * unitX, 5.0F * unitY + tickOffset);
            tickPath.lineTo(4.5F * unitX, 8.5F * unitY + tickOffset);
            tickPath.lineTo(11.0F * unitX, 1.5F * unitY + tickOffset);
            checkedCanvas.drawPath(tickPath, tickPaint);
            NumberAuthHelper.saveBitmapToFile(checkedBitmap, checkedPath);

            // 勾选框（未勾选）：白底 + 主题色描边
            float uncheckDensity = context.getResources().getDisplayMetrics().density;
            int uncheckSize = (int) (16.0F * uncheckDensity);
            float uncheckStroke = 2.0F * uncheckDensity;
            Bitmap uncheckedBitmap = Bitmap.createBitmap(uncheckSize, uncheckSize, Bitmap.Config.ARGB_8888);
            Canvas uncheckedCanvas = new Canvas(uncheckedBitmap);
            Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bgPaint.setColor(Color.WHITE);
            bgPaint.setStyle(Paint.Style.FILL);
            float uncheckExtent = uncheckSize;
            uncheckedCanvas.drawRoundRect(new RectF(0.0F, 0.0F, uncheckExtent, uncheckExtent), uncheckStroke, uncheckStroke, bgPaint);
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(primaryColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(uncheckStroke);
            // A stroke is centred on its path, so the border rect is inset by half the stroke to
            // keep it fully inside the bitmap. At 32 px with a 4 px stroke, the rect spans 2 to
            // 30.
            float inset = uncheckStroke / 2.0F;
            float insetEnd = uncheckExtent - inset;
            uncheckedCanvas.drawRoundRect(new RectF(inset, inset, insetEnd, insetEnd), uncheckStroke, uncheckStroke, borderPaint);
            NumberAuthHelper.saveBitmapToFile(uncheckedBitmap, uncheckedPath);

            // 返回箭头
            int arrowColor = Color.parseColor("#1A1A1A");
            // The arrow bitmap is a fixed 112 px and is not scaled by density. Its values are
            // proportions of that size: the 13.44 stroke is 12 percent, x values 71.68 and 47.04
            // are 64 and 42 percent, and y values 31.36, 56 and 80.64 are 28, 50 and 72 percent,
            // so the chevron is vertically centred.
            Bitmap backBitmap = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
            Canvas backCanvas = new Canvas(backBitmap);
            Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            arrowPaint.setColor(arrowColor);
            arrowPaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStrokeWidth(13.44F);
            arrowPaint.setStrokeCap(Paint.Cap.ROUND);
            arrowPaint.setStrokeJoin(Paint.Join.ROUND);
            Path arrowPath = new Path();
            arrowPath.moveTo(71.67999F, 31.36F);
            arrowPath.lineTo(47.039997F, 56.0F);
            arrowPath.lineTo(71.67999F, 80.64F);
            backCanvas.drawPath(arrowPath, arrowPaint);
            NumberAuthHelper.saveBitmapToFile(backBitmap, navBackPath);
        }

        // Vertical offsets stack the page: the number at 290, the privacy top offset at 345 with a
        // top margin of 355, and the login button at 390. The custom number divider below uses a
        // 340 dp margin. The logo, slogan and nav bar are hidden, and the return image path is an
        // empty string in dark mode.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath(darkMode ? "bg_auth_page_bg_dark" : "bg_auth_page_bg").setNavHidden(true)
                .setStatusBarTransparent(true).setStatusBarDarkMode(!darkMode).setLogoHidden(true).setSloganHidden(true)
                .setNumberColor(ContextCompat.getColor(this, R.color.palette_text_primary)).setNumberSize(24)
                .setNumFieldOffsetY(290).setNumberTextBold(true)
                .setSloganTextColor(ContextCompat.getColor(this, R.color.palette_text_primary)).setSloganTextSize(12)
                .setSloganOffsetY(350).setLogBtnText(context.getString(R.string.numberauth_login_btn))
                .setLogBtnTextColor(Color.WHITE).setLogBtnTextSize(17).setLogBtnTextBold(true).setLogBtnImgPath(loginBtnPath)
                .setLogBtnWidth(370).setLogBtnHeight(50).setLogBtnOffsetY(390)
                .setPrivacyText(context.getString(R.string.numberauth_privacy_prefix), "")
                .setPrivacyTextCenterGravity(false).setPrivacyMarginL(18).setPrivacyMarginR(18).setPrivacyMarginT(355)
                .setNavReturnImgPath(darkMode ? "" : navBackPath).setNavReturnBtnWidth(28).setNavReturnBtnHeight(28)
                .setNavReturnBtnOffsetY(0);
        // Both links open pages bundled as assets, and setOpenPrivacyInBrowser(false) below keeps
        // them inside the SDK's own page.
        ArrayList<PrivacyBean> privacyList = new ArrayList<>();
        String userAgreement = context.getString(R.string.numberauth_user_agreement);
        privacyList.add(new PrivacyBean(userAgreement, "file:///android_asset/agreement.html", ""));
        String privacyPolicy = context.getString(R.string.numberauth_privacy_policy);
        privacyList.add(new PrivacyBean(privacyPolicy, "file:///android_asset/privacy.html", ""));
        // The privacy box starts unchecked and uses the checkbox images chosen above: resource
        // names in dark mode, drawn files in light mode.
        builder = builder.setPrivacyNameAndUrlBeanList(privacyList).setPrivacyCheckboxHidden(false)
                .setPrivacyCheckboxSize(16).setCheckedImgPath(checkedPath).setUncheckedImgPath(uncheckedPath)
                .setIsPrivacyViewDarkMode(darkMode)
                .setPrivacyState(false)
                .setAppPrivacyColor(ContextCompat.getColor(this, R.color.palette_text_secondary), primaryColor)
                .setPrivacyTextSize(12).setPrivacyWithBookTitleMark(true).setPrivacyTopOffsetY(345)
                .setOpenPrivacyInBrowser(false).setPrivacyStatusBarTransparent(true)
                .setPrivacyStatusBarColorWithNav(false).setPrivacyStatusBarDarkMode(true).setPrivacyNavColor(Color.WHITE)
                .setPrivacyNavTitleTextColor(Color.parseColor("#1A1A1A"));

        // 协议页返回按钮
        float screenDensity = getResources().getDisplayMetrics().density;
        // The container is the icon width plus the 8 dp margin, so the margined icon is not
        // clipped. At density 3.0 that is an 84 px icon with 24 px margins in a 108 px wide
        // container.
        int backSize = (int) (28.0F * screenDensity);
        int backMargin = (int) (8.0F * screenDensity);
        FrameLayout backContainer = new FrameLayout(this);
        backContainer.setLayoutParams(new FrameLayout.LayoutParams(backSize + backMargin, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView backIcon = new ImageView(this);
        ViewGroup.MarginLayoutParams backParams = new FrameLayout.LayoutParams(backSize, backSize);
        backParams.setMargins(backMargin, backMargin, 0, 0);
        backIcon.setLayoutParams(backParams);
        backIcon.setImageResource(R.drawable.ic_back);
        backIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backContainer.addView(backIcon);
        builder = builder.setPrivacyNavReturnBtn(backContainer);

        // 顶部：Logo + 标题 + 分隔线
        LinearLayout header = new LinearLayout(this);
        // The header sits 100 dp from the top. It holds a 72 dp logo box whose image has 16 dp
        // margins on every side, leaving 40 dp for the icon, then the title and a 1 dp rule
        // indented 20 dp on each side.
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.topMargin = manager.dpToPx(100);
        header.setLayoutParams(headerParams);
        FrameLayout logoContainer = new FrameLayout(this);
        logoContainer.setLayoutParams(new LinearLayout.LayoutParams(manager.dpToPx(72), manager.dpToPx(72)));
        // Dark mode uses a drawable background for the logo box; light mode builds a diagonal
        // accent-to-primary gradient with 8 dp corners from the current theme.
        if (darkMode) {
            logoContainer.setBackgroundResource(R.drawable.bg_auth_logo_container_dark);
        } else {
            SwitchableHolder logoTheme = SwitchableHolder.getInstance(this);
            GradientDrawable logoBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    new int[]{logoTheme.getColorAccent(), logoTheme.getColorPrimary()});
            logoBg.setShape(GradientDrawable.RECTANGLE);
            logoBg.setCornerRadius(manager.dpToPx(8));
            logoContainer.setBackground(logoBg);
        }
        ImageView logo = new ImageView(this);
        ViewGroup.MarginLayoutParams logoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        logoParams.setMargins(manager.dpToPx(16), manager.dpToPx(16), manager.dpToPx(16), manager.dpToPx(16));
        logo.setLayoutParams(logoParams);
        logo.setImageResource(R.drawable.ic_login_logo);
        logoContainer.addView(logo);
        header.addView(logoContainer);
        TextView title = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = manager.dpToPx(20);
        title.setLayoutParams(titleParams);
        title.setText(context.getString(R.string.numberauth_default_title));
        title.setTextColor(ContextCompat.getColor(this, R.color.palette_text_primary));
        title.setTextSize(24.0F);
        title.setTypeface(null, Typeface.BOLD);
        header.addView(title);
        View titleLine = new View(this);
        LinearLayout.LayoutParams titleLineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, manager.dpToPx(1));
        titleLineParams.topMargin = manager.dpToPx(6);
        titleLineParams.leftMargin = manager.dpToPx(20);
        titleLineParams.rightMargin = manager.dpToPx(20);
        titleLine.setLayoutParams(titleLineParams);
        titleLine.setBackgroundColor(ContextCompat.getColor(this, R.color.palette_line));
        header.addView(titleLine);
        builder = builder.addCustomView(header, false, null);

        // 号码下方分隔线
        View numberLine = new View(this);
        // Uses a 340 dp top margin, a value between the number offset of 290 and the privacy
        // offsets of 345 and 355 set above.
        RelativeLayout.LayoutParams numberLineParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, manager.dpToPx(1));
        numberLineParams.topMargin = manager.dpToPx(340);
        numberLineParams.leftMargin = manager.dpToPx(20);
        numberLineParams.rightMargin = manager.dpToPx(20);
        numberLine.setLayoutParams(numberLineParams);
        numberLine.setBackgroundColor(ContextCompat.getColor(this, R.color.palette_line));
        builder = builder.addCustomView(numberLine, false, null);

        // 底部：分隔标签 + 其他登录方式
        LinearLayout footer = new LinearLayout(this);
        // The footer is pinned to the bottom of the page. It holds a divider row, with the label
        // centred over a full-width 1 dp line, and then a centred row of two alternate-login
        // options: SMS first, then WeChat.
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footer.setLayoutParams(footerParams);
        footer.setPadding(manager.dpToPx(32), manager.dpToPx(24), manager.dpToPx(32), manager.dpToPx(40));
        RelativeLayout dividerRow = new RelativeLayout(this);
        LinearLayout.LayoutParams dividerRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerRowParams.topMargin = manager.dpToPx(24);
        dividerRow.setLayoutParams(dividerRowParams);
        View dividerLine = new View(this);
        RelativeLayout.LayoutParams dividerLineParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, manager.dpToPx(1));
        dividerLineParams.addRule(RelativeLayout.CENTER_VERTICAL);
        dividerLine.setLayoutParams(dividerLineParams);
        dividerLine.setBackgroundColor(ContextCompat.getColor(this, R.color.palette_line));
        dividerRow.addView(dividerLine);
        TextView dividerLabel = new TextView(this);
        RelativeLayout.LayoutParams dividerLabelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerLabelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dividerLabel.setLayoutParams(dividerLabelParams);
        dividerLabel.setText(context.getString(R.string.numberauth_divider_label));
        dividerLabel.setTextColor(ContextCompat.getColor(this, R.color.palette_text_secondary));
        dividerLabel.setTextSize(12.0F);
        dividerLabel.setPadding(manager.dpToPx(16), 0, manager.dpToPx(16), 0);
        dividerRow.addView(dividerLabel);
        footer.addView(dividerRow);
        LinearLayout optionRow = new LinearLayout(this);
        LinearLayout.LayoutParams optionRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        optionRowParams.gravity = Gravity.CENTER_HORIZONTAL;
        optionRowParams.topMargin = manager.dpToPx(24);
        optionRow.setLayoutParams(optionRowParams);
        optionRow.setGravity(Gravity.CENTER);
        optionRow.setOrientation(LinearLayout.HORIZONTAL);
        optionRow.addView(manager.createOptionView(this, R.drawable.ic_sms_login_fg,
                context.getString(R.string.numberauth_sms_login), true));
        optionRow.addView(manager.createOptionView(this, R.drawable.ic_wechat_login_fg,
                context.getString(R.string.numberauth_wechat_login), false));
        footer.addView(optionRow);
        // The footer is added as the config is built, and the whole config is installed before
        // loginAuth below runs.
        JVerificationInterface.setCustomUIWithConfig(builder.addCustomView(footer, false, null).build(), null);

        // The auth page finishes itself when done, and the attempt times out after 15000 ms.
        // LoginAuthListener reports back through the callback built at the start of the method.
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);
        settings.setTimeout(15000);
        JVerificationInterface.loginAuth(this, settings, new LoginAuthListener(manager, callback));
    }

    /**
     * The toast here is only the fallback. When the helper is initialized and the SDK reports both
     * init success and verify support, the method re-enables the login button and starts a new
     * prefetch with this activity as the callback target, showing no message. The send-code button
     * stays off while a code is sending. Otherwise it builds a diagnostic from the network type
     * and SDK state and shows it in a long toast.
     */
    public final void showOneKeyUnavailable() {
        NumberAuthHelper manager = NumberAuthHelper.getInstance(this);
        Context context = manager.context;
        boolean sdkReady = manager.initialized
                && JVerificationInterface.checkVerifyEnable(context)
                && JVerificationInterface.isInitSuccess();

        if (sdkReady) {
            setButtonsBusy(false);
            manager.requestPreLogin(new OneKeyPrefetchCallback((Object) this));
            return;
        }

        // 诊断：SDK 初始化状态 + 当前网络类型 + checkVerifyEnable 探测结果
        String netInfo = TypefaceApplier.getNetworkType(this);
        String sdkStatus = manager.initialized && JVerificationInterface.isInitSuccess() ? "SDK:已初始化" : "SDK:未初始化";
        boolean canVerify;
        // Probed again inside a try, so a throwing check reads as unsupported instead of ending
        // the method.
        try { canVerify = JVerificationInterface.checkVerifyEnable(context); } catch (Throwable t) { canVerify = false; }
        sdkStatus += "; 网络探测:" + (canVerify ? "支持" : "不支持");

        String reason;
        // Branch order matters: the mobile-data marker is tested first, then a WiFi prefix or
        // Ethernet marker, then the no-network or unavailable markers. Any other network text
        // falls to the generic message. For example, a network string starting with WiFi gets the
        // needs-data-network reason.
        if (netInfo.contains("移动数据")) {
            reason = "当前是 " + netInfo + "，" + sdkStatus
                    + "。极光探测不到运营商，建议关闭 WiFi 后再试，或改用其他登录方式";
        } else if (netInfo.startsWith("WiFi") || netInfo.contains("以太网")) {
            reason = "当前是 " + netInfo + "。一键登录需要使用数据网络(" + sdkStatus + ")";
        } else if (netInfo.contains("无网络") || netInfo.contains("不可用")) {
            reason = ReportTextUtils.join("当前无网络，请检查网络后再试（", sdkStatus, "）");
        } else {
            reason = netInfo + "，" + sdkStatus + "。一键登录暂不可用，请改用其他登录方式";
        }

        try { Log.w("LoginActivity", "一键登录不可用: network=" + netInfo + ", sdk=" + sdkStatus); }
        catch (Throwable ignored) { }

        Toast.makeText(this, reason, Toast.LENGTH_LONG).show();
    }

    /**
     * Validates the trimmed phone field, then starts the countdown and sends the code request.
     * Validation runs before the isCodeSending guard, so bad input always gets a toast, even
     * during a countdown.
     */
    public final void requestSmsCode() {
        String phone = FipsMode.getTrimmedText(binding.etSmsPhone);
        // Exactly 11 characters after trimming; the content is not checked beyond its length.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            Toast.makeText(this, R.string.phone_invalid, Toast.LENGTH_SHORT).show();
            String message = getString(R.string.phone_invalid);
            // 通知测试用的 Toast 监听器
            for (Object listener : ToastRecorder.listeners) {
                // Each registered ToastRecorder listener is cast to a Consumer of String and given
                // the same message. A listener that throws, including one of another type that
                // fails the cast, is logged and the loop goes on.
                try {
                    ((java.util.function.Consumer<String>) listener).accept(message);
                } catch (Exception e) {
                    try { Log.w("ToastRecorder", "测试监听器回调异常", e); } catch (Throwable ignored) { }
                }
            }
            return;
        }
        // A repeat request while a code is already sending returns here without a toast.
        if (isCodeSending) return;

        // The number is captured before anything else, so submitSmsLogin can use it later. The
        // countdown restarts from 60 and is posted at once, without waiting for the server's
        // answer.
        pendingPhone = phone;
        setButtonsBusy(true);
        isCodeSending = true;
        countdownSeconds = 60;
        binding.btnSendCode.setEnabled(false);
        countdownRunnable = new CountdownTask(13, this);
        mainHandler.post(countdownRunnable);

        CloudBaseApi api = ApiClient.getService();
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        api.sendSmsCode("https://api.app.example/sendSmsCode", params)
                .enqueue(new CalorieProfile(this, phone, 16, false));
    }

    /**
     * Checks the agreement, then the stored phone, then the code, in that order. Since
     * pendingPhone only ever holds an 11-character value, failing the phone check means no code
     * has been requested yet, so the whole SMS state is reset to the phone step. A short code only
     * shows a toast and leaves the state as it is.
     */
    public final void submitSmsLogin() {
        if (!binding.cbAgreementSms.isChecked()) {
            Toast.makeText(this, R.string.agreement_not_checked, Toast.LENGTH_SHORT).show();
            return;
        }

        String phone = pendingPhone;
        String code = FipsMode.getTrimmedText(binding.etSmsCode);
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            Toast.makeText(this, R.string.please_enter_phone, Toast.LENGTH_SHORT).show();
            resetLoginState();
            return;
        }
        // The code needs at least 4 characters; there is no upper limit here.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            Toast.makeText(this, R.string.please_enter_code, Toast.LENGTH_SHORT).show();
            return;
        }

        // The login button is disabled while the request is in flight.
        setButtonsBusy(true);

        // The request carries the stored phone, the typed code, the fixed type SMS and the device
        // ID from CalorieProfile. LoadCallback receives the phone along with code 15.
        CloudBaseApi api = ApiClient.getService();
        HashMap<String, String> request = new HashMap<>();
        request.put("phoneNumber", phone);
        request.put("verificationCode", code);
        request.put("loginType", "SMS");
        request.put("deviceId", CalorieProfile.getInstance().getDeviceId());

        api.signInWithPhoneCode("https://api.app.example/signIn", request)
                .enqueue(new LoadCallback(this, 15, phone));
    }

    /**
     * Checks the availability flag and that the WeChat app is installed before sending an
     * authorization request. A false return from sendReq only means the handoff failed; the login
     * result itself never comes back through this method.
     */
    public final void startWeChatLogin() {
        if (!WeChatAvailability.getInstance().isAvailable()) {
            Toast.makeText(this, R.string.wechat_login_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, R.string.wechat_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value includes the current time in milliseconds, so each request carries a
        // different state.
        req.state = "beapulse_login_" + System.currentTimeMillis();
        if (!api.sendReq(req)) {
            Toast.makeText(this, R.string.wechat_launch_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty field gets the regular typeface without fake bold. Any text switches to the bold
     * typeface and also turns on fake bold on the paint.
     */
    public final void updatePhoneInputStyle() {
        boolean hasText = binding.etSmsPhone.getText().length() > 0;
        binding.etSmsPhone.setTypeface(hasText ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        binding.etSmsPhone.getPaint().setFakeBoldText(hasText);
        binding.etSmsPhone.setHint(binding.etSmsPhone.getHint());
    }

    /**
     * Reads last_phone from the login_history preferences, and only an 11-character value counts
     * as a record. The number is written into the field only when the field is empty, so anything
     * the user has typed survives the onResume call. The clear link is INVISIBLE rather than GONE
     * when there is no record, so it keeps its layout space.
     */
    public final void restoreLastPhone() {
        android.content.SharedPreferences loginPrefs = getApplicationContext()
                .getSharedPreferences("login_history", MODE_PRIVATE);
        String lastPhone = loginPrefs.getString("last_phone", null);
        boolean hasRecord = lastPhone != null && lastPhone.length() == 11;

        if (hasRecord && binding.etSmsPhone.getText().length() == 0) {
            binding.etSmsPhone.setText(lastPhone);
            binding.etSmsPhone.setSelection(lastPhone.length());
        }

        binding.tvClearSavedPhone.setVisibility(hasRecord ? View.VISIBLE : View.INVISIBLE);
        // The click listener (code 0) is set again on every call, including each resume.
        binding.tvClearSavedPhone.setOnClickListener(new ActionClickListener(this, 0));
    }

    /**
     * Returns the SMS flow to the phone step: it stops the countdown, restores both buttons to the
     * get-code label and enabled state, clears the typed code, drops the clipboard listener and
     * swaps the code row back for the phone row. pendingPhone is left unchanged.
     */
    public final void resetLoginState() {
        isCodeSending = false;
        mainHandler.removeCallbacks(countdownRunnable);
        binding.btnSendCode.setText(getString(R.string.btn_get_code));
        binding.btnSendCode.setEnabled(true);
        isSubmitting = false;
        binding.etSmsCode.setText("");
        unregisterClipboardListener();
        binding.layoutSmsPhoneRow.setVisibility(View.VISIBLE);
        binding.dividerSmsPhone.setVisibility(View.VISIBLE);
        binding.layoutSmsCodeRow.setVisibility(View.GONE);
        binding.dividerSmsCode.setVisibility(View.GONE);
        binding.btnSmsLogin.setText(getString(R.string.btn_get_code));
        binding.btnSmsLogin.setEnabled(true);
    }

    /**
     * Busy disables the login button. The send-code button is enabled only when not busy and no
     * code is currently being sent.
     */
    public final void setButtonsBusy(boolean busy) {
        binding.btnSmsLogin.setEnabled(!busy);
        binding.btnSendCode.setEnabled(!busy && !isCodeSending);
    }

    /**
     * Calling this again is a no-op for the manager, because the listener reference is nulled
     * after the first call.
     */
    public final void unregisterClipboardListener() {
        if (clipboardManager != null && clipboardListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
        }
        clipboardListener = null;
    }

    /**
     * setupViews already restored the number once. Running it again on resume refreshes the clear
     * link, and it only fills the field if it is empty.
     */
    @Override public final void onResume() {
        super.onResume();
        // 刷新上次登录的手机号显示
        restoreLastPhone();
    }

    /**
     * Listeners, pending countdown posts and the receiver are all released before super.onDestroy,
     * so none of them fire into a destroyed activity.
     */
    @Override public final void onDestroy() {
        unregisterClipboardListener();
        mainHandler.removeCallbacks(countdownRunnable);
        if (wxLoginReceiver != null) {
            unregisterReceiver(wxLoginReceiver);
        }
        super.onDestroy();
    }

    /**
     * Builds session data from the response and then finishes the screen. loginMethod is a display
     * label compared against the localized WeChat and SMS strings, so the stored type is wechat,
     * sms, or onekey for any other label. Username and name start as empty strings and take the
     * user object's values when present; only the WeChat route fills gaps from other sources.
     */
    public final void handleLoginResponse(AuthResponse response, String loginMethod) {
        String avatar = response.getAvatar();
        String username = "";
        String name = "";

        if (response.getUser() != null) {
            if (response.getUser().getUsername() != null) {
                username = response.getUser().getUsername();
            }
            if (response.getUser().getName() != null) {
                name = response.getUser().getName();
            }
        }

        if (getString(R.string.login_method_wechat).equals(loginMethod)) {
            // For WeChat, the name falls back to the response nickname and then to the AppConfig
            // nickname; the avatar and username fall back to the AppConfig values.
            if (name == null || name.isEmpty()) name = response.getNickname();
            if (avatar == null || avatar.isEmpty()) avatar = AppConfig.getInstance().avatarUrl;
            if (name == null || name.isEmpty()) name = AppConfig.getInstance().nickname;
            if (username == null || username.isEmpty()) username = AppConfig.getInstance().username;
        }

        String loginType = getString(R.string.login_method_wechat).equals(loginMethod) ? "wechat"
                : getString(R.string.login_method_sms).equals(loginMethod) ? "sms" : "onekey";

        // For non-WeChat logins the avatar is passed through unchanged from the response, and
        // missing names stay empty strings.
        AppConfig.getInstance().saveSession(response.getAccessToken(), response.getUid(), username, name,
                response.getExpiresIn(), loginType, avatar);

        Toast.makeText(this, getString(R.string.login_success_format, loginMethod), Toast.LENGTH_SHORT).show();

        // Member status is loaded and then synced. After that the error reporter is attached and a
        // full cloud pull starts, with an ArticleRefreshTask (code 14) as its callback.
        MemberManager.getInstance().loadMemberStatus();
        MemberManager.getInstance().syncMemberStatus();

        ErrorReporter.getInstance().attach(this);
        CloudSyncManager.getInstance().pullAll(new ArticleRefreshTask(14, this));

        // RESULT_OK is set before finish, so an activity that started this one for a result sees
        // success.
        setResult(RESULT_OK);

        // 登录页为任务根时，启动主页并切换到"我的"页
        if (isTaskRoot()) {
            // MainActivity is started by class name. CLEAR_TOP together with SINGLE_TOP reuses an
            // existing instance in the task instead of stacking a new one, and the extra is read
            // by the main screen.
            Intent mainIntent = new Intent();
            mainIntent.setClassName(getPackageName(), "com.gd.beapulse.MainActivity");
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mainIntent.putExtra("EXTRA_SWITCH_TO_MINE", true);
            startActivity(mainIntent);
        }
        finish();

    }
}
