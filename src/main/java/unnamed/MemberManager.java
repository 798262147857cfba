/*
 * Process-wide holder of the signed-in user's membership state, read through userMemberDao, plus
 * payment-channel switches and plan and benefit lists parsed from the maps passed to
 * applyPayChannels and applyPlans. isMember and isTrial first call refreshIfUserChanged, which
 * drops state cached for another user id and starts a load when nothing is loaded. A load
 * requested on the main thread runs on the database write executor, so queries return false until
 * it finishes. Status changes reach listeners on the main thread, and plan updates reach
 * registered activities through runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gd.beapulse.R;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.UserMemberEntity;
import com.gd.beapulse.network.cloudbase.CloudBaseApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会员管理器 - 管理会员状态同步（从本地数据库加载会员状态）
 */
public final class MemberManager {

    private static final String TAG = "MemberManager";
    /**
     * Null until loaded or after reset, FALSE when logged out, and otherwise member-or-trial from
     * the last load.
     */
    public volatile Boolean vipCached = null;

    public static volatile MemberManager instance;

    /**
     * Only read in this class; a caller must assign it before a load reaches AppDatabase.
     */
    public Context context;

    public UserMemberEntity memberEntity;
    public boolean loaded = false;

    /**
     * Maps a channel name to on or off; it is consulted only while payChannelsSynced is true.
     */
    public final HashMap<String, Boolean> payChannels = new HashMap<>();
    public boolean payChannelsSynced = false;

    /**
     * Stamped when a sync request is sent, not when it succeeds.
     */
    public volatile long lastSyncTime = 0;

    /** 套餐/权益说明（来自 memberStatus 下发） */
    public java.util.ArrayList<MemberPlan> plans = null;
    public java.util.ArrayList<MemberBenefit> benefits = null;

    /**
     * Copy-on-write lets callbacks and listeners be added or removed during a notification loop,
     * because the loop walks a snapshot.
     */
    public final CopyOnWriteArrayList<PlanCallback> planCallbacks = new CopyOnWriteArrayList<>();

    /** 状态变更订阅：会员状态变更后通知订阅者 */
    public final CopyOnWriteArrayList<MemberStatusListener> statusListeners = new CopyOnWriteArrayList<>();

    public Handler mainHandler;

    /**
     * Double-checked locking on a volatile field, so other threads see a fully constructed
     * instance.
     */
    public static MemberManager getInstance() {
        if (instance == null) {
            synchronized (MemberManager.class) {
                if (instance == null) {
                    instance = new MemberManager();
                }
            }
        }
        return instance;
    }

    /** 数字或数字文本转 long，无法解析时为 0 */
    public static long toLong(Object value) {
        // For example, 12 gives 12, "42" gives 42, "12.9" gives 12 through the double fallback,
        // and "abc" or null gives 0.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value != null) {
            try {
                return Long.parseLong(String.valueOf(value));
            } catch (NumberFormatException e) {
                double parsed;
                try {
                    parsed = Double.parseDouble(String.valueOf(value));
                } catch (NumberFormatException e1) {
                    return 0L;
                }
                return (long) parsed;
            }
        }
        return 0L;
    }

    /** 转为展示文本：null 为空串，整数值的数字不带小数 */
    public static String toText(Object value) {
        if (value == null) {
            return "";
        }
        // NaN and infinities skip the whole-number check and print as doubles; anything that is
        // not a number is stringified and trimmed.
        if (value instanceof Number) {
            double doubleValue = ((Number) value).doubleValue();
            if (!Double.isNaN(doubleValue) && !Double.isInfinite(doubleValue) && doubleValue == Math.floor(doubleValue)) {
                return String.valueOf((long) doubleValue);
            }
            return String.valueOf(doubleValue);
        }
        return String.valueOf(value).trim();
    }

    /**
     * A missing or non-map payChannels keeps the channel state already held, whether synced or
     * not.
     */
    public void applyPayChannels(Map map) {
        Object channels = map.get("payChannels");
        if (!(channels instanceof Map)) {
            try {
                Log.w(TAG, "memberStatus 未下发 payChannels，沿用安全默认（仅支付宝可用）");
            } catch (Throwable ignored) {
            }
            return;
        }
        HashMap<String, Boolean> synced = new HashMap<>();
        // Only Boolean values survive, so {wechat: true, card: "yes"} keeps just wechat. Clearing
        // and then copying replaces the old set wholesale, so channels absent from the new map
        // disappear.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) channels).entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                synced.put((String) entry.getKey(), (Boolean) entry.getValue());
            }
        }
        payChannels.clear();
        payChannels.putAll(synced);
        payChannelsSynced = true;
        String message = "支付渠道开关同步完成: " + payChannels;
        try {
            Log.d(TAG, message);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Plans need a non-empty key and label. priceText falls back to price, so 30 becomes "30" and
     * 29.9 becomes "29.9". Only a real Boolean true marks a plan as recommended; the string "true"
     * does not.
     */
    public void applyPlans(Map map) {
        Object planList = map.get("plans");
        ArrayList<MemberPlan> newPlans = new ArrayList<>();
        if (planList instanceof List) {
            for (Object item : (List) planList) {
                if (!(item instanceof Map)) {
                    continue;
                }
                Map plan = (Map) item;
                String key = toText(plan.get("key"));
                String label = toText(plan.get("label"));
                if (!key.isEmpty() && !label.isEmpty()) {
                    String priceText = toText(plan.get("priceText"));
                    if (priceText.isEmpty()) {
                        priceText = toText(plan.get("price"));
                    }
                    newPlans.add(new MemberPlan(key, label, priceText, toText(plan.get("durationText")),
                            Boolean.TRUE.equals(plan.get("recommended")), toText(plan.get("note"))));
                }
            }
        }
        Object benefitList = map.get("benefits");
        ArrayList<MemberBenefit> newBenefits = new ArrayList<>();
        if (benefitList instanceof List) {
            for (Object item : (List) benefitList) {
                if (!(item instanceof Map)) {
                    continue;
                }
                Map benefit = (Map) item;
                String feature = toText(benefit.get("feature"));
                if (feature.isEmpty()) {
                    continue;
                }
                newBenefits.add(new MemberBenefit(feature, toText(benefit.get("desc")), toText(benefit.get("free")),
                        toText(benefit.get("vip"))));
            }
        }
        // If neither list yields an entry, the previous plans and benefits stay; if only one does,
        // only that one is replaced.
        if (newPlans.isEmpty() && newBenefits.isEmpty()) {
            try {
                Log.w(TAG, "memberStatus 未下发套餐配置，沿用本地兜底");
            } catch (Throwable ignored) {
            }
            return;
        }
        if (!newPlans.isEmpty()) {
            plans = newPlans;
        }
        if (!newBenefits.isEmpty()) {
            benefits = newBenefits;
        }
        StringBuilder builder = new StringBuilder("套餐配置同步完成: ")
                .append(plans == null ? 0 : plans.size()).append(" 档套餐 / ");
        String message = StringBuilderUtils.appendEnd(builder, benefits != null ? benefits.size() : 0, " 条权益说明");
        try {
            Log.d(TAG, message);
        } catch (Throwable ignored) {
        }
        // One failing callback is logged and the loop moves on to the next activity.
        for (PlanCallback callback : planCallbacks) {
            try {
                Activity activity = callback.activity;
                activity.runOnUiThread(new ActivityRunnable(26, activity));
            } catch (Exception e) {
                try {
                    Log.e(TAG, "套餐配置回调异常", e);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * On the main thread the read is handed to the write executor as a MemberTask and this returns
     * at once; off the main thread it loads synchronously.
     */
    public void loadMemberStatus() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppDatabase.getInstance(context);
            AppDatabase.getDatabaseWriteExecutor().execute(new MemberTask(this, 0));
            return;
        }
        loadLocalMemberStatus();
    }

    /**
     * Synchronized so that overlapping loads run one at a time.
     */
    public synchronized void loadLocalMemberStatus() {
        // 未登录时本地不持有任何会员态
        if (!AppConfig.getInstance().isLoggedIn()) {
            try {
                Log.d(TAG, "未登录，本地会员状态按无会员处理");
            } catch (Throwable ignored) {
            }
            this.memberEntity = null;
            this.loaded = true;
            this.vipCached = Boolean.FALSE;
            notifyStatusChanged();
            return;
        }
        // A read failure is only logged: memberEntity keeps its previous value and loaded still
        // becomes true.
        try {
            memberEntity = AppDatabase.getInstance(context).userMemberDao().getByUser(AppConfig.getCurrentUserId());
        } catch (Exception e) {
            try {
                Log.e(TAG, "读取本地会员状态失败", e);
            } catch (Throwable ignored) {
            }
        }
        loaded = true;
        // A member or a trial user both count, and no entity gives false.
        vipCached = memberEntity != null && (memberEntity.isMember() || memberEntity.isTrial());
        try {
            Log.d(TAG, "本地会员状态: status=" + (memberEntity != null ? memberEntity.getStatus() : "none") + ", isVip=" + vipCached + ", expireTime=" + (memberEntity != null ? memberEntity.getExpireTime() : 0) + ", trialEndTime=" + (memberEntity != null ? memberEntity.getTrialEndTime() : 0));
        } catch (Throwable ignored) {
        }
        notifyStatusChanged();
    }

    /** 会员缓存属于其他用户时丢弃并重新读取；尚未加载时加载。 */
    public void refreshIfUserChanged() {
        // reset also notifies listeners and clears loaded, so the load below then runs for the new
        // user.
        String currentUid = AppConfig.getCurrentUserId();
        if (memberEntity != null && !currentUid.equals(memberEntity.getUserId())) {
            try {
                Log.w(TAG, "会员缓存归属不符（缓存=" + memberEntity.getUserId()
                        + "，当前=" + currentUid + "），丢弃并重新读取");
            } catch (Throwable ignored) {
            }
            reset();
        }
        if (!loaded) {
            loadMemberStatus();
        }
    }

    /**
     * Returns false while not loaded, including straight after an asynchronous load has been
     * started from the main thread.
     */
    public boolean isMember() {
        refreshIfUserChanged();
        if (!loaded || memberEntity == null) return false;
        return memberEntity.isMember();
    }

    public boolean isTrial() {
        refreshIfUserChanged();
        if (!loaded || memberEntity == null) return false;
        return memberEntity.isTrial();
    }

    public boolean isMemberOrTrial() {
        return isMember() || isTrial();
    }

    /** 会员/试用剩余天数文案（按天向上取整，至少 1 天） */
    public String getStatusText(Context context) {
        if (isMember()) {
            refreshIfUserChanged();
            UserMemberEntity entity = memberEntity;
            return context.getString(R.string.member_status_expire_days,
                    Math.max((int) Math.ceil(((entity != null ? entity.getExpireTime() : 0L)
                            - System.currentTimeMillis()) / 8.64E07), 1));
        }
        if (isTrial()) {
            refreshIfUserChanged();
            UserMemberEntity entity = memberEntity;
            return context.getString(R.string.member_status_trial_days,
                    Math.max((int) Math.ceil(((entity != null ? entity.getTrialEndTime() : 0L)
                            - System.currentTimeMillis()) / 8.64E07), 1));
        }
        return context.getString(R.string.member_status_none);
    }

    /** 支付渠道是否可用；未同步或未下发该渠道时仅支付宝可用 */
    public boolean isPayChannelEnabled(String channel) {
        if (channel == null) {
            return false;
        }
        Boolean enabled;
        if (payChannelsSynced) {
            enabled = payChannels.get(channel);
        } else {
            enabled = null;
        }
        if (enabled != null) {
            return enabled;
        }
        return "alipay".equals(channel);
    }

    /**
     * Off the main thread it posts a MemberTask to a lazily created main-looper Handler instead of
     * calling listeners here. A listener that throws is logged, and the rest still run.
     */
    public void notifyStatusChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler h = mainHandler;
            if (h == null) {
                h = new Handler(Looper.getMainLooper());
                mainHandler = h;
            }
            h.post(new MemberTask(this, 1));
            return;
        }
        for (MemberStatusListener l : statusListeners) {
            try {
                l.onStatusChanged();
            } catch (Exception e) {
                try {
                    Log.e(TAG, "会员状态变更回调异常", e);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Clearing the channels sends isPayChannelEnabled back to alipay-only, and plans and benefits
     * become null.
     */
    public void reset() {
        memberEntity = null;
        loaded = false;
        vipCached = null;
        payChannels.clear();
        payChannelsSynced = false;
        plans = null;
        benefits = null;
        lastSyncTime = 0;
        try {
            Log.d(TAG, "会员缓存已重置（登出）");
        } catch (Throwable ignored) {
        }
        // 缓存已清空，通知订阅者会员状态已变更
        notifyStatusChanged();
    }

    /**
     * The request carries the current uid and token and is enqueued asynchronously, with the
     * response going to a MultiCallback bound to this manager.
     */
    public void syncMemberStatus() {
        if (!AppConfig.getInstance().isLoggedIn()) {
            try {
                Log.d(TAG, "未登录，跳过会员状态同步");
            } catch (Throwable ignored) {
            }
            return;
        }
        CloudBaseApi api = ApiClient.getService();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", AppConfig.getCurrentUserId());
        lastSyncTime = System.currentTimeMillis();
        api.callCloudFunction("https://api.service.example/memberStatus", AppConfig.getInstance().token, params)
                .enqueue(new MultiCallback(this));
    }
}
