package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The theme settings store ("theme_prefs"): theme_mode, color_scheme and frost_enabled, which
 * ThemeSettingsActivity writes and BaseThemedActivity and ViewStyler read.
 */
public final class SettingsHolder {
    public static volatile SettingsHolder INSTANCE;

    public final Object prefs;

    public SettingsHolder(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("theme_prefs", 0);
    }

    public static SettingsHolder getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SettingsHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SettingsHolder(context);
                }
            }
        }
        return INSTANCE;
    }

    public void setFrostEnabled(boolean enabled) {
        ((SharedPreferences) prefs).edit().putBoolean("frost_enabled", enabled).apply();
    }
}
