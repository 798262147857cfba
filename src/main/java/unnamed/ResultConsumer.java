/*
 * The search role keeps target and leaves value null; the store role keeps the application's
 * SharedPreferences in value and leaves target null. getInstance hands out one store per process,
 * built under double-checked locking. Every range getter reads the preferences again on each call,
 * so a change to the custom flag, the profile or the limits applies from the next call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.gd.beapulse.ui.activity.SearchActivity;

import java.util.List;

/**
 * Two roles, by constructor. With a kind and a target: receives a loaded list off the main thread
 * (case 17: the search screen's article categories, shown as chips on its UI thread). With a
 * context: the blood-pressure threshold store ("bp_threshold_prefs"), one per process, giving the
 * normal systolic and diastolic ranges of the chosen profile (0 adult, 1 elderly, 2 hypertension)
 * or the user's own ranges when custom thresholds are on.
 */
public final class ResultConsumer {
    /** Systolic min, systolic max, diastolic min, diastolic max per profile type. */
    public static final int[][] BP_RANGES = {{90, 140, 60, 90}, {90, 150, 60, 90}, {90, 130, 60, 80}};

    /**
     * Volatile, so a thread that reads a non-null instance also sees a fully built store. The
     * first caller's context decides the store; contexts passed in later are ignored.
     */
    public static volatile ResultConsumer instance;

    public final int kind;
    public final Object target;
    public final Object value;
    public Object holder;

    public ResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = null;
    }

    public ResultConsumer(Context context) {
        this.kind = 0;
        this.target = null;
        // Going through the application context keeps the process-wide store from holding on to a
        // passed-in activity.
        this.value = context.getApplicationContext().getSharedPreferences("bp_threshold_prefs", Context.MODE_PRIVATE);
    }

    public static ResultConsumer getInstance(Context context) {
        ResultConsumer store = instance;
        if (store == null) {
            synchronized (ResultConsumer.class) {
                // Read again inside the lock, because another thread may have built the store
                // between the first check and taking the lock.
                store = instance;
                if (store == null) {
                    store = new ResultConsumer(context);
                    instance = store;
                }
            }
        }
        return store;
    }

    public static ResultConsumer fromContext(Context context) {
        return getInstance(context);
    }

    public static ResultConsumer forContext(Context context) {
        return getInstance(context);
    }

    /**
     * For kind 17 the list goes to UiTaskRunnable kind 8 on the UI thread, and it is dropped when
     * the activity is finishing or destroyed. Every other kind does nothing.
     */
    public void accept(List list) {
        switch (this.kind) {
            case 17:
                SearchActivity activity = (SearchActivity) this.target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(new UiTaskRunnable(this, 8, list));
                }
                return;
            default:
                return;
        }
    }

    public final int getProfileType() {
        int profileType = ((SharedPreferences) this.value).getInt("profile_type", 0);
        // A stored value outside 0 to 2 falls back to 0, so BP_RANGES is never indexed out of
        // bounds: a stored 5 gives the adult row.
        if (profileType >= 0 && profileType < 3) {
            return profileType;
        }
        return 0;
    }

    public final boolean isCustomThresholdEnabled() {
        return ((SharedPreferences) this.value).getBoolean("custom_threshold_enabled", false);
    }

    /** Alerts are on when the user set custom thresholds. */
    public final boolean isEnabled() {
        return isCustomThresholdEnabled();
    }

    /**
     * With custom thresholds on, a missing key falls back to the adult row, not to the chosen
     * profile. With profile 2 and no systolic_max stored, the limit is 140, while with custom
     * thresholds off it would be 130.
     */
    private int range(String key, int index) {
        if (isCustomThresholdEnabled()) {
            return ((SharedPreferences) this.value).getInt(key, BP_RANGES[0][index]);
        }
        return BP_RANGES[getProfileType()][index];
    }

    public final int getSystolicMin() {
        return range("systolic_min", 0);
    }

    public final int getSystolicMax() {
        return range("systolic_max", 1);
    }

    public final int getDiastolicMin() {
        return range("diastolic_min", 2);
    }

    public final int getDiastolicMax() {
        return range("diastolic_max", 3);
    }

    /**
     * "normal" when both values lie within their ranges (ends included), "low" when either is
     * below, otherwise "high".
     */
    public final String evaluate(int systolic, int diastolic) {
        // High is checked first, so a reading above one limit and below another counts as high:
        // 150/50 against the adult ranges gives "high", not "low".
        if (systolic > getSystolicMax() || diastolic > getDiastolicMax()) {
            return "high";
        }
        if (systolic < getSystolicMin() || diastolic < getDiastolicMin()) {
            return "low";
        }
        return "normal";
    }
}
