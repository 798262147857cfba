/*
 * A process-wide singleton wraps one SharedPreferences file. Reads fall back to defaults, so a
 * fresh install shows every card, in the default order. Writes use apply, so they return at once
 * and reach storage asynchronously. Card keys also serve as the preference keys for visibility and
 * share the file with the order entry and the tip entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Home cards' order and visibility (HomeMetricsManageActivity edits them, Home and Mine read
 * them). Each card's visibility is stored under its key, the order as a comma list.
 */
public final class PrefsManager {
    /** The cards in their default order. */
    public static final List<String> TAB_ORDER = Collections.unmodifiableList(Arrays.asList(
            "glucose", "blood_pressure", "uric_acid", "medication", "exercise", "diet", "weight"));

    private static PrefsManager instance;

    public final SharedPreferences preferences;

    private PrefsManager(Context context) {
        // The application context keeps the static instance from holding on to the first caller's
        // activity.
        this.preferences = context.getApplicationContext().getSharedPreferences("home_metrics_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; context arguments on later
     * calls are ignored.
     */
    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    /** The saved card order; cards missing from it follow in the default order. */
    public final List<String> getTabOrder() {
        ArrayList<String> order = new ArrayList<>();
        String saved = preferences.getString("metric_order", null);
        // Example: saved "diet,foo,diet,glucose" keeps diet and then glucose, drops the unknown
        // key and the duplicate, and the loop below appends the other five defaults.
        if (saved != null && !saved.isEmpty()) {
            for (String key : saved.split(",")) {
                if (TAB_ORDER.contains(key) && !order.contains(key)) {
                    order.add(key);
                }
            }
        }
        // Appending the defaults that are missing means the result always holds every TAB_ORDER
        // key exactly once.
        for (String key : TAB_ORDER) {
            if (!order.contains(key)) {
                order.add(key);
            }
        }
        return order;
    }

    public final void setTabOrder(List<String> order) {
        // Stored as given, without checks; getTabOrder cleans the list when it reads it.
        preferences.edit().putString("metric_order", String.join(",", order)).apply();
    }

    public final void resetMetricOrder() {
        preferences.edit().remove("metric_order").apply();
    }

    public final boolean isTabVisible(String key) {
        // A key with no stored value reads as visible.
        return preferences.getBoolean(key, true);
    }

    public final void setTabVisible(String key, boolean visible) {
        preferences.edit().putBoolean(key, visible).apply();
    }

    public final int getVisibleCount() {
        int count = 0;
        // Counts only TAB_ORDER keys, so visibility stored under any other key has no effect.
        for (String key : TAB_ORDER) {
            if (isTabVisible(key)) {
                count++;
            }
        }
        return count;
    }

    public final void setManageTipVisible(boolean visible) {
        preferences.edit().putBoolean("manage_tip_visible", visible).apply();
    }
}
