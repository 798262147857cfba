/*
 * Shows the account-and-security screen for a logged-in user and hands everyone else to the login
 * screen. setupViews fills the WeChat and phone rows from the shared AppConfig singleton, then
 * attaches one ActionClickListener per row and button, each with its own action number. WeChat
 * authorization results are kept in static fields so that a result stored while the activity is
 * being rebuilt survives into the new instance. The new instance picks them up in onResume through
 * handleWechatAuthResult. That method empties the static slots first, then binds WeChat to the
 * current phone account through the cloud API or starts a WeChat login.
 */
package com.gd.beapulse.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityAccountManagementBinding;
import com.gd.beapulse.network.cloudbase.CloudBaseApi;
import com.gd.beapulse.ui.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.AccountKey;
import unnamed.AccountManagementCompanion;
import unnamed.ActionClickListener;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CalorieProfile;
import unnamed.CompositeCallbacks;
import unnamed.LoadCallback;
import unnamed.VideoCursorSource;
import unnamed.WechatLoginManager;
import unnamed.WechatBindCallback;

/**
 * 帐号与安全页面：展示微信、手机号绑定状态，并提供退出登录、注销账号入口。
 */
public class AccountManagementActivity extends BaseActivity<ActivityAccountManagementBinding> {

    private static final String TAG = "AccountMgmtActivity";
    /**
     * Runs on the main thread, so anything posted to it may touch views; onDestroy and
     * resetCodeButton both drop every pending message on it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Reset to false by resetCodeButton, together with clearing the handler queue.
     */
    public boolean countingDown = false;
    public int countdownSeconds = 60;
    /**
     * True only when onCreate receives no saved state, so it tells a fresh launch from a restore;
     * the log in onCreate prints its negation as restored.
     */
    public boolean isFirstCreate = true;

    // ==================== 微信授权结果静态缓存 ====================
    public static int sPendingWechatErrorCode = Integer.MIN_VALUE;
    /**
     * Read and set to null by handleWechatAuthResult, so each stored code is handled at most once.
     */
    public static String sPendingWechatCode;
    public static String sPendingWechatErrorMsg;
    /**
     * Held weakly so this static field does not keep a destroyed activity in memory; onDestroy
     * clears it only when it still points to the dying instance.
     */
    public static WeakReference<AccountManagementActivity> sInstance;

    @Override
    public final ActivityAccountManagementBinding createBinding() {
        return ActivityAccountManagementBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        // Checked before any view is wired; on the early return the screen finishes with no row
        // listeners attached.
        AppConfig config = AppConfig.getInstance();
        if (!config.isLoggedIn()) {
            Toast.makeText(this, R.string.please_login_first, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class).putExtra("show_onekey", true));
            finish();
            return;
        }

        // 返回
        binding.ivBack.setOnClickListener(new ActionClickListener(this, 6));

        // 初始化UI状态
        refreshWechatBinding();
        // Filled after the WeChat row and before the click listeners are bound, so the listeners
        // are attached to rows that already show the current state.
        refreshPhoneBinding();
        bindClickListeners();
    }

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    // ==================== 账号列表刷新 ====================

    /**
     * 刷新微信绑定状态
     */
    public final void refreshWechatBinding() {
        // Callbacks can call this after the page is gone; the guard stops view access once the
        // binding is unusable, and the log call is wrapped so a logging failure cannot break the
        // return.
        if (!isActivityAlive()) {
            try {
                Log.w("AccountMgmtActivity", "页面已销毁，跳过微信信息刷新");
            } catch (Throwable e) {}
            return;
        }
        AppConfig config = AppConfig.getInstance();
        String avatarUrl = config.avatarUrl;
        // This is the static WeChat-link check further down, not AppConfig.isLoggedIn(); an
        // account logged in by phone with no WeChat data takes the "bind" branch.
        boolean isLoggedIn = isLoggedIn();

        if (isLoggedIn) {
            // 已关联微信：显示微信昵称
            String nickname = config.nickname;
            // An empty or null nickname falls back to the default WeChat nickname string.
            String displayName = (nickname != null && !nickname.isEmpty()) ? nickname : getString(R.string.wechat_default_nickname);
            binding.tvWechatNickname.setText(displayName);
            binding.tvWechatNickname.setTextColor(ContextCompat.getColor(this, R.color.palette_text_primary));
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                // Converts 4 dp to pixels with rounding, for example density 2.75 gives 4 * 2.75 +
                // 0.5 = 11.5, truncated to 11 px of corner radius.
                int avatarSize = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
                RequestBuilder<Drawable> avatarRequest = Glide.with(this)
                        .load(avatarUrl)
                        .transform(new CenterCrop(), new RoundedCorners(avatarSize))
                        .placeholder(R.drawable.ic_wechat_login);
                DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                // Cross-fades from the WeChat placeholder icon to the loaded avatar.
                avatarRequest.transition(transitionOptions).into(binding.ivWechatAvatar);
            } else {
                binding.ivWechatAvatar.setImageResource(R.drawable.ic_wechat_login);
            }
            binding.tvWechatAction.setText(R.string.account_action_unbind);
            binding.tvWechatAction.setTextColor(ContextCompat.getColor(this, R.color.palette_text_secondary));
            binding.ivWechatArrow.setVisibility(View.VISIBLE);
            binding.layoutWechatBind.setVisibility(View.VISIBLE);
        } else {
            // 未关联微信：显示"去绑定微信"
            binding.tvWechatNickname.setText(getString(R.string.bind_wechat_hint));
            binding.tvWechatNickname.setTextColor(ContextCompat.getColor(this, R.color.palette_text_primary));
            binding.tvWechatAction.setText(R.string.account_action_bind);
            binding.tvWechatAction.setTextColor(ContextCompat.getColor(this, R.color.palette_low));
            binding.ivWechatAvatar.setImageResource(R.drawable.ic_wechat_login);
            binding.ivWechatArrow.setVisibility(View.VISIBLE);
            binding.layoutWechatBind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新手机号绑定状态
     */
    public final void refreshPhoneBinding() {
        AppConfig config = AppConfig.getInstance();
        String phone = config.phone;
        // TextUtils.isEmpty treats null and "" the same, so both count as no phone.
        boolean hasPhone = !TextUtils.isEmpty(phone);
        String loginMethod = config.loginType;

        // A stored phone shows the number with "unbind"; no phone with WeChat login shows a bind
        // hint with "bind"; every other case uses the unbind layout.
        if (hasPhone) {
            binding.tvPhoneStatus.setText(phone);
            binding.tvPhoneStatus.setTextColor(ContextCompat.getColor(this, R.color.palette_text_primary));
            binding.tvPhoneAction.setText(R.string.account_action_unbind);
            binding.tvPhoneAction.setTextColor(ContextCompat.getColor(this, R.color.palette_text_secondary));
            binding.ivPhoneArrow.setVisibility(View.VISIBLE);
        } else if ("wechat".equals(loginMethod)) {
            // 微信登录但未绑定手机，提示绑定
            binding.tvPhoneStatus.setText(R.string.account_phone_bind_hint);
            binding.tvPhoneStatus.setTextColor(ContextCompat.getColor(this, R.color.palette_text_primary));
            binding.tvPhoneAction.setText(R.string.account_action_bind);
            binding.tvPhoneAction.setTextColor(ContextCompat.getColor(this, R.color.palette_low));
            binding.ivPhoneArrow.setVisibility(View.VISIBLE);
        } else {
            binding.tvPhoneStatus.setText(phone);
            binding.tvPhoneStatus.setTextColor(ContextCompat.getColor(this, R.color.palette_text_primary));
            binding.tvPhoneAction.setText(R.string.account_action_unbind);
            binding.tvPhoneAction.setTextColor(ContextCompat.getColor(this, R.color.palette_text_secondary));
            binding.ivPhoneArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新所有绑定状态
     */
    public final void refreshAll() {
        // Skips everything once the page is gone; otherwise setResult(RESULT_OK) marks that
        // something may have changed for the caller.
        if (!isActivityAlive()) return;
        refreshWechatBinding();
        refreshPhoneBinding();
        bindClickListeners();
        // 有变更刷新操作，返回时通知调用方刷新
        setResult(RESULT_OK);
    }

    // ==================== 点击事件 ====================

    public final void bindClickListeners() {
        // 微信绑定行
        binding.layoutWechatBind.setOnClickListener(new ActionClickListener(this, 7));

        // 手机号绑定行
        binding.layoutPhoneBind.setOnClickListener(new ActionClickListener(this, 8));

        // 退出登录
        binding.btnLogout.setOnClickListener(new ActionClickListener(this, 9));

        // 注销账号
        binding.btnDeleteAccount.setOnClickListener(new ActionClickListener(this, 10));
    }

    /**
     * 微信登录，或存在微信标识、微信头像时返回 true
     */
    public static boolean isLoggedIn() {
        // True for WeChat login, or when either the WeChat open id or the avatar URL is non-empty,
        // so a stored avatar alone counts as linked.
        AppConfig config = AppConfig.getInstance();
        if ("wechat".equals(config.loginType)) return true;
        return !TextUtils.isEmpty(config.wxOpenId) || !TextUtils.isEmpty(config.avatarUrl);
    }

    // ==================== onCreate / onDestroy ====================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        isFirstCreate = savedInstanceState == null;
        super.onCreate(savedInstanceState);
        // 保存当前实例引用
        sInstance = new WeakReference<>(this);
        String msg = "onCreate instance=" + System.identityHashCode(this) + " restored=" + !isFirstCreate;
        try { Log.d(TAG, msg); } catch (Throwable e) {}
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops every pending task so no posted callback runs against destroyed views.
        uiHandler.removeCallbacksAndMessages(null);
        // 彻底销毁时注销广播接收器并清除待处理标志
        if (isFinishing()) {
            // Runs only when the activity is really finishing; on a rebuild the receiver and the
            // pending flag are kept so the next instance's onResume can still handle the result.
            unregisterWechatReceiver();
            sPendingWechatFlag = false;
        }
        // Compares with this instance so a reference already replaced by a newer instance is never
        // erased.
        if (sInstance != null && sInstance.get() == this) {
            sInstance = null;
        }
    }

    /**
     * Marks "no stored result"; it is also the initial value of sPendingWechatErrorCode, and
     * handleWechatAuthResult ignores it silently.
     */
    private static final int ERROR_CODE_NONE = Integer.MIN_VALUE;
    public static boolean sPendingWechatFlag;

    /**
     * Registered and unregistered on the application context; set to null after unregistering, so
     * a second call does nothing.
     */
    public static AccountKey wechatAuthReceiver;
    public static final AccountManagementCompanion companion = new AccountManagementCompanion();

    /**
     * 注销微信登录广播接收器
     */
    public final void unregisterWechatReceiver() {
        if (wechatAuthReceiver != null) {
            try {
                // 通过 ApplicationContext 注销
                getApplicationContext().unregisterReceiver(wechatAuthReceiver);
            } catch (Exception e) {
                // Unregistering a receiver that is not registered throws, which is caught and
                // logged here instead of crashing the teardown.
                try { Log.w(TAG, "注销微信登录广播失败", e); } catch (Throwable ignored) {}
            }
            wechatAuthReceiver = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 重建后处理之前暂存的微信授权结果
        if (sPendingWechatFlag) {
            // Runs on every resume while the flag is set; handleWechatAuthResult clears the flag
            // first, so one stored result is processed once.
            try {
                Log.d(TAG, "接管重建前暂存的微信授权结果");
            } catch (Throwable e) {}
            handleWechatAuthResult();
        }
    }

    /**
     * 处理静态缓存中的微信授权结果
     * <p>
     * 从静态变量读取错误码/授权码/错误消息后，根据当前登录态走微信登录或绑定微信流程。
     * </p>
     */
    public final void handleWechatAuthResult() {
        // All static slots are copied to locals and reset before branching, so a re-entry during
        // the network call or the toasts cannot process the same result again.
        sPendingWechatFlag = false;
        int errCode = sPendingWechatErrorCode;
        String code = sPendingWechatCode;
        String errMsg = sPendingWechatErrorMsg;
        sPendingWechatErrorCode = ERROR_CODE_NONE;
        sPendingWechatCode = null;
        sPendingWechatErrorMsg = null;

        // Success needs both error code 0 and a non-empty code; any other non-sentinel code goes
        // to the cancel or failure toasts.
        if (errCode == 0 && !TextUtils.isEmpty(code)) {
            // 已取得 code，按当前登录态走登录或绑定流程
            if (!TextUtils.isEmpty(code)) {
                AppConfig config = AppConfig.getInstance();
                // Binding needs both a logged-in state and a stored phone; a logged-in account
                // with no phone takes the WeChat login branch below.
                if (config.isLoggedIn() && !TextUtils.isEmpty(config.phone)) {
                    // 已登录账号绑定微信
                    try { Log.d(TAG, "已登录账号绑定微信：走 /bindWechat，保持当前登录态"); } catch (Throwable e) {}
                    WechatLoginManager repository = WechatLoginManager.getInstance();
                    // The activity itself is wrapped as the bind callback, so the bind result is
                    // reported back to this screen.
                    WechatBindCallback callback = new CompositeCallbacks((Object) this);
                    if (code != null && !code.isEmpty()) {
                        CloudBaseApi api = ApiClient.getService();
                        HashMap<String, Object> body = new HashMap<>();
                        body.put("code", code);
                        // The body sends the authorization code together with the device id from
                        // CalorieProfile.
                        body.put("deviceId", CalorieProfile.getInstance().getDeviceId());
                        api.bindWechat("https://api.server.example/bindWechat", body)
                                .enqueue(new LoadCallback(repository, callback, 22, false));
                    } else {
                        callback.onBindFailed(repository.context.getString(R.string.wechat_auth_code_missing));
                    }
                } else {
                    // 未登录：走微信登录流程
                    WechatLoginManager.getInstance().loginWithWechat(code,
                            new VideoCursorSource(AccountManagementActivity.this));
                }
            } else {
                Toast.makeText(this, R.string.wechat_auth_code_missing, Toast.LENGTH_SHORT).show();
            }
        } else if (errCode == ERROR_CODE_NONE) {
            // 没有待处理的微信回调结果，静默忽略（不提示用户）
        } else if (errCode == -2) {
            // 用户取消授权
            Toast.makeText(this, R.string.wechat_auth_cancelled, Toast.LENGTH_SHORT).show();
        } else {
            // Example: error code -1 with a null message shows the failed-auth text filled with
            // the generic unknown-error string.
            String msg = errMsg != null ? errMsg : getString(R.string.voice_unknown_error);
            Toast.makeText(this, getString(R.string.wechat_auth_failed, msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查页面是否仍然有效
     *
     * @return true 表示页面可操作，false 表示页面已销毁
     */
    public final boolean isActivityAlive() {
        // A null binding, a finishing state and a destroyed state each make the page count as
        // gone; callers skip view updates in that case.
        return binding != null && !isFinishing() && !isDestroyed();
    }

    // ==================== 获取手机号绑定（弹窗版） ====================

    public final void resetCodeButton(Button btnGetCode) {
        // Also removes every other message on uiHandler, not only the countdown ticks.
        countingDown = false;
        uiHandler.removeCallbacksAndMessages(null);
        btnGetCode.setText(getString(R.string.btn_get_code));
        btnGetCode.setEnabled(true);
    }

    // ==================== 解绑错误处理 ====================

    /**
     * 将后端返回的解绑错误码转换为用户友好的提示信息
     */
    public final String mapUnbindError(String errorCode, String errorMsg) {
        // Known backend codes map to fixed strings; an unknown code with a message gives the
        // formatted unbind-failed text, for example "X" becomes that format filled with "X"; with
        // no message it falls back to the network-failure text.
        if ("CANNOT_UNBIND_LAST_CREDENTIAL".equals(errorCode)) {
            return getString(R.string.unbind_need_keep_credential);
        } else if ("NOT_BOUND".equals(errorCode)) {
            return getString(R.string.credential_not_bound);
        } else if ("PHONE_MISMATCH".equals(errorCode)) {
            return getString(R.string.unbind_phone_mismatch);
        } else if ("AUTH_FAILED".equals(errorCode)) {
            return getString(R.string.please_login_first);
        } else if (errorMsg != null && !errorMsg.isEmpty()) {
            return getString(R.string.unbind_failed_format, errorMsg);
        } else {
            return getString(R.string.network_request_failed);
        }
    }
}
