/*
 * Wraps one SharedPreferences file holding a single boolean. from opens the file by name, and the
 * getter and setter share one key, so any store built on the same file sees the same value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The elderly-mode switch, kept as "elderly_mode_enabled" in elderly_mode_prefs where BaseThemedActivity reads it. */
public final class ElderlyModeStore {
    public final SharedPreferences prefs;

    public ElderlyModeStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ElderlyModeStore from(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
        return new ElderlyModeStore(context.getSharedPreferences("elderly_mode_prefs", 0));
    }

    public boolean isElderlyModeEnabled() {
        // Reports false when the key has never been written.
        return prefs.getBoolean("elderly_mode_enabled", false);
    }

    public void setElderlyModeEnabled(boolean enabled) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // later read sees the new value straight away.
        prefs.edit().putBoolean("elderly_mode_enabled", enabled).apply();
    }
}
