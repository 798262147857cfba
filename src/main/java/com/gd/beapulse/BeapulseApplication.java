/*
 * Sets up process-wide state when the app starts and, once the privacy policy is accepted,
 * initialises the third-party SDKs and the app singletons. onCreate installs the crash handler,
 * stores the application context and restores night mode from the saved theme_mode. It then calls
 * initAfterPrivacyAgreed only if agreement was already recorded; otherwise that static method can
 * be called later with any Context. The static volatile flag sPrivacySdksInited lets that method
 * run its body at most once per process.
 */
package com.gd.beapulse;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.gd.beapulse.data.entity.UserProfileManager;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.security.GeneralSecurityException;

import unnamed.AppConfig;
import unnamed.AppContextHolder;
import unnamed.CalorieCalculator;
import unnamed.CalorieProfile;
import unnamed.CloudSyncManager;
import unnamed.CrashHandler;
import unnamed.ErrorReporter;
import unnamed.LoadCallback;
import unnamed.MemberManager;
import unnamed.MultiCallback;
import unnamed.NumberAuthHelper;
import unnamed.DbLoadTask;
import unnamed.QuotaChecker;
import unnamed.SwitchableHolder;
import androidx.appcompat.app.AppCompatDelegate;
import unnamed.TypefaceApplier;
import unnamed.WXAuthManager;
import unnamed.WechatLoginManager;
import unnamed.WxPayManager;

public class BeapulseApplication extends Application {

    /** 隐私同意后的 SDK 初始化只执行一次 */
    private static volatile boolean sPrivacySdksInited = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // 1) 最早安装系统崩溃捕获器
        ErrorReporter reporter = ErrorReporter.getInstance();
        reporter.context = getApplicationContext();
        // The current default handler is saved before it is replaced; the null check means a
        // repeat run does not record the CrashHandler itself as the previous handler.
        if (reporter.previousHandler == null) {
            reporter.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(reporter));
        }
        // 2) 保存全局 Application Context
        Context previousContext = AppContextHolder.context;
        AppContextHolder.context = getApplicationContext();
        // 3) 恢复主题模式
        int themeMode = ((SharedPreferences) SwitchableHolder.getInstance(this).target).getInt("theme_mode", 0);
        // Maps theme_mode to AppCompat night modes: 1 gives MODE_NIGHT_NO (1), 2 gives
        // MODE_NIGHT_YES (2), and 0, the default when unset, or any other value gives
        // MODE_NIGHT_FOLLOW_SYSTEM (-1).
        if (themeMode != 1) {
            if (themeMode != 2) {
                AppCompatDelegate.setDefaultNightMode(-1);
            } else {
                AppCompatDelegate.setDefaultNightMode(2);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }

        // 如果用户此前已经同意过隐私政策，现在就初始化所有 SDK；否则延迟到同意之后
        if (TypefaceApplier.isPrivacyAgreed(this)) {
            initAfterPrivacyAgreed(this);
        }
    }

    /**
     * 用户同意隐私政策后调用，初始化所有三方 SDK。
     */
    public static void initAfterPrivacyAgreed(Context context) {
        if (sPrivacySdksInited) {
            return; // 已初始化，防重复
        }
        // Double-checked: the outer read skips the lock on the common path, and the second read
        // under the lock stops two threads that both passed the first check from both
        // initialising. The flag is set before any SDK work starts.
        synchronized (BeapulseApplication.class) {
            if (sPrivacySdksInited) return;
            sPrivacySdksInited = true;
        }
        Context app = context.getApplicationContext();

        // ---------- 科大讯飞语音 SDK ----------
        SpeechUtility.createUtility(app, "appid=YOUR_IFLYTEK_APP_ID");
        LoadCallback.appContext = app.getApplicationContext();
        CalorieProfile calorieProfile = CalorieProfile.getInstance();
        calorieProfile.context = app.getApplicationContext();

        // ---------- 登录凭据存储 ----------
        if (AppConfig.instance == null) {
            // Same double-checked pattern for the AppConfig singleton; instance is assigned only
            // after prefs has been set and load has run.
            synchronized (AppConfig.class) {
                if (AppConfig.instance == null) {
                    Context authContext = app.getApplicationContext();
                    AppConfig config = new AppConfig();
                    try {
                        // Gets or creates the AES-256-GCM master key in the Android Keystore and
                        // opens the auth preferences with AES-SIV encrypted keys and AES-GCM
                        // encrypted values.
                        String keyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
                        config.prefs = EncryptedSharedPreferences.create("beapulse_auth_secure", keyAlias, authContext.getApplicationContext(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                        config.load();
                    } catch (GeneralSecurityException | IOException e) {
                        // 加密存储不可用时退回普通 SharedPreferences
                        config.prefs = authContext.getApplicationContext().getSharedPreferences("beapulse_auth", 0);
                        config.load();
                    }
                    AppConfig.instance = config;
                }
            }
        }

        // ---------- 微信登录 SDK ----------
        WXAuthManager authManager = WXAuthManager.getInstance();
        authManager.context = app.getApplicationContext();
        authManager.appId = "YOUR_WECHAT_APP_ID";
        authManager.initialized = true;
        WechatLoginManager.getInstance().context = app.getApplicationContext();
        try {
            // Any Throwable from logging is swallowed, so a failing Log call cannot stop the rest
            // of the initialisation.
            Log.d("WXAuthManager", "微信登录管理器初始化完成");
        } catch (Throwable ignored) {}

        // ---------- 极光手机号一键登录 SDK ----------
        NumberAuthHelper numberAuthHelper = NumberAuthHelper.getInstance(app);
        // SDK init is skipped when the helper already reports initialized; the init result is
        // delivered to a MultiCallback that wraps the helper.
        if (!numberAuthHelper.initialized) {
            try {
                // Catching LinkageError as well covers UnsatisfiedLinkError from native library
                // loading, so startup continues without one-tap number login.
                JVerificationInterface.init(numberAuthHelper.context, 10000, new MultiCallback(numberAuthHelper));
            } catch (Exception | LinkageError e) {
                try {
                    Log.e("NumberAuthHelper", "SDK 初始化异常（可能是 so 库不兼容当前设备 ABI）", e);
                } catch (Throwable ignored) {}
            }
        }

        // ---------- 用户本地数据 ----------
        UserProfileManager.init(app);

        // ---------- 云端同步管理器 ----------
        CloudSyncManager cloudSyncManager = CloudSyncManager.getInstance();
        cloudSyncManager.context = app.getApplicationContext();

        // 缓存未就绪时在工作线程预加载
        if (CalorieCalculator.foodDb == null || CalorieCalculator.sportTable == null) {
            // Runs when either the food database or the sport table is still null; the
            // single-thread executor keeps the load off the calling thread and serialises it with
            // other work on that executor.
            CalorieCalculator.singleThreadExecutor.execute(new DbLoadTask(app, 1));
        }

        // ---------- 微信支付 SDK ----------
        WxPayManager payManager = WxPayManager.getInstance();
        // Whether WeChat is installed is read once here; since this method body runs only once per
        // process, the stored value is not refreshed later.
        payManager.installed = WXAPIFactory.createWXAPI(app.getApplicationContext(), null).isWXAppInstalled();
        payManager.appId = "YOUR_WECHAT_APP_ID";
        payManager.initialized = true;
        try {
            Log.d("WXPayManager", "微信支付管理器初始化完成");
        } catch (Throwable ignored) {}

        // ---------- AI 额度判定器 ----------
        QuotaChecker quotaChecker = QuotaChecker.getInstance();
        quotaChecker.context = app.getApplicationContext();

        // ---------- MemberManager 冷启动加载会员状态 ----------
        MemberManager memberManager = MemberManager.getInstance();
        memberManager.context = app.getApplicationContext();
        // Local status is loaded before the sync call, in that order.
        memberManager.loadMemberStatus();
        memberManager.syncMemberStatus();
    }
}
