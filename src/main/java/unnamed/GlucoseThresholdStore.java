/*
 * Keeps the glucose normal range in app-wide SharedPreferences behind a lazily built singleton.
 * Readers ask getGlucoseMin and getGlucoseMax, which take the custom pair when its switch is on
 * and otherwise the preset row for the stored profile. Both the stored profile and the preset
 * lookup are clamped to rows 0 to 2, so a bad stored value never indexes past the table.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The blood glucose threshold store: a profile (0 normal, 1 pregnant, 2 diabetic) with its preset
 * normal range, or a custom range the user switched on in GlucoseThresholdActivity. The glucose
 * chart's limit lines, its abnormal points and the report's alert summary read it.
 */
public final class GlucoseThresholdStore {
    /** Preset normal ranges in mmol/L, indexed by profile type. */
    public static final float[][] GLUCOSE_RANGES = {
            {3.9f, 7.8f},
            {3.3f, 6.7f},
            {4.4f, 10.0f},
    };

    private static volatile GlucoseThresholdStore instance;

    /** The backing SharedPreferences (GlucoseThresholdClickListener writes it directly). */
    public final SharedPreferences prefs;

    /**
     * The application context is kept instead of the caller's, so the singleton never holds an
     * activity; a Context passed on any later call is ignored.
     */
    private GlucoseThresholdStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("glucose_threshold_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the volatile field is read once outside the lock and again inside
     * it, so concurrent first callers still build only one store.
     */
    public static GlucoseThresholdStore getInstance(Context context) {
        GlucoseThresholdStore store = instance;
        if (store == null) {
            synchronized (GlucoseThresholdStore.class) {
                store = instance;
                if (store == null) {
                    store = new GlucoseThresholdStore(context);
                    instance = store;
                }
            }
        }
        return store;
    }

    /**
     * Any type outside 0 to 2 falls back to row 0, e.g. 5 gives {3.9, 7.8}.
     */
    public static float[] rangesFor(int profileType) {
        return GLUCOSE_RANGES[profileType >= 0 && profileType < 3 ? profileType : 0];
    }

    public final int getProfileType() {
        int type = prefs.getInt("profile_type", 0);
        // A stored value outside 0 to 2, e.g. 7, is read as profile 0.
        return type >= 0 && type < 3 ? type : 0;
    }

    public final boolean isCustomEnabled() {
        return prefs.getBoolean("custom_threshold_enabled", false);
    }

    /**
     * With no stored value the profile's preset is returned, e.g. profile 2 with nothing saved
     * gives 4.4.
     */
    public final float getCustomMin() {
        return prefs.getFloat("glucose_min", rangesFor(getProfileType())[0]);
    }

    public final float getCustomMax() {
        return prefs.getFloat("glucose_max", rangesFor(getProfileType())[1]);
    }

    /** The normal range in force: the custom one when switched on, else the profile's preset. */
    public final float getGlucoseMin() {
        // E.g. custom off with profile 1 gives 3.3; custom on with a saved 4.0 gives 4.0 whatever
        // the profile.
        return isCustomEnabled() ? getCustomMin() : rangesFor(getProfileType())[0];
    }

    public final float getGlucoseMax() {
        return isCustomEnabled() ? getCustomMax() : rangesFor(getProfileType())[1];
    }
}
