/*
 * Lets the user pick the theme mode (system, light or dark), one of four colour schemes and a
 * frosted-glass switch. The saved values are read from the SharedPreferences held in
 * SwitchableHolder.target and shown as radio buttons and check icons. A new mode or scheme is
 * saved synchronously with commit; a mode change also sets the AppCompat night mode, and both then
 * set applying and recreatePending and post recreate. While applying is true, further mode or
 * scheme taps are ignored.
 */
package com.gd.beapulse.ui.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;

import com.gd.beapulse.common.databinding.ActivityThemeSettingsBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import unnamed.BindingHolder;
import unnamed.SwitchableHolder;
import androidx.appcompat.app.AppCompatDelegate;
import unnamed.ViewInsetsHelper;

public class ThemeSettingsActivity extends BaseActivity<ActivityThemeSettingsBinding> {

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    // ── Theme mode ────────────────────────────────────────────────────────
    public int themeMode;   // 0 = system follow, 1 = light, 2 = dark

    // ── Color scheme ──────────────────────────────────────────────────────
    public int colorScheme;
    /**
     * Set true once a choice has been saved and recreate is posted; both setters return early
     * while it is true, so a second tap before the recreate does nothing.
     */
    public boolean applying;
    @Override
    public final BindingHolder createBinding() {
        return ActivityThemeSettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        // Back
        binding.ivBack.setOnClickListener(v -> finish());

        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        // ── Theme mode (Light / Dark) ────────────────────────────────────
        SwitchableHolder sp = SwitchableHolder.getInstance(this);
        // With no stored values both default to 0, which means follow the system and the blue
        // scheme.
        themeMode = ((SharedPreferences) sp.target).getInt("theme_mode", 0);
        colorScheme = ((SharedPreferences) sp.target).getInt("color_scheme", 0);
        updateThemeChecks(themeMode);

        // ── Color scheme ─────────────────────────────────────────────────
        updateColorChecks(colorScheme);

        // Tap rows
        binding.optionLight.setOnClickListener(v ->  setThemeMode(1));
        // Mode values match themeMode: 1 is light, 2 is dark and 0 follows the system.
        binding.optionDark.setOnClickListener(v -> setThemeMode(2));
        binding.optionAuto.setOnClickListener(v -> setThemeMode(0));

        // Tap colors
        binding.optionSchemeBlue.setOnClickListener(v -> setColorScheme(0));
        // Scheme values 0 to 3 are blue, green, orange and purple, the same order
        // updateColorChecks uses.
        binding.optionSchemeGreen.setOnClickListener(v -> setColorScheme(1));
        binding.optionSchemeOrange.setOnClickListener(v -> setColorScheme(2));
        binding.optionSchemePurple.setOnClickListener(v -> setColorScheme(3));

        // ── Frosted glass toggle ────────────────────────────────────────
        SwitchableHolder holder = SwitchableHolder.getInstance(this);
        binding.switchFrost.setChecked(((SharedPreferences) holder.target).getBoolean("frost_enabled", false));
        // The listener is attached after the initial setChecked, so restoring the stored value
        // does not save it again; with no stored value frost starts off.
        binding.switchFrost.setOnCheckedChangeListener((b, isChecked) -> holder.setFrostEnabled(isChecked));
    }

    // ── Theme mode logic ─────────────────────────────────────────────────

    public final void setThemeMode(int mode) {
        // Tapping the mode that is already selected, or any mode while a recreate is pending,
        // changes nothing.
        if (mode == themeMode || applying) return;
        themeMode = mode;
        updateThemeChecks(mode);
        SwitchableHolder sp = SwitchableHolder.getInstance(this);
        ((SharedPreferences) sp.target).edit().putInt("theme_mode", themeMode).commit();
        // The saved value is read back and mapped to the AppCompat night modes: 1 gives
        // MODE_NIGHT_NO, 2 gives MODE_NIGHT_YES and any other value gives MODE_NIGHT_FOLLOW_SYSTEM
        // (-1).
        int savedMode = ((SharedPreferences) sp.target).getInt("theme_mode", 0);
        if (savedMode != 1) {
            if (savedMode != 2) {
                AppCompatDelegate.setDefaultNightMode(-1);
            } else {
                AppCompatDelegate.setDefaultNightMode(2);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        // Both flags are set before recreate is posted, so they are already set when the posted
        // recreate runs.
        applying = true;
        recreatePending = true;
        // Posting runs recreate after the current click handling has finished, rather than inside
        // the listener.
        binding.getRoot().post(this::recreate);
    }

    /** 0=System checked, 1=Light checked, 2=Dark checked */
    public final void updateThemeChecks(int t) {
        // For modes 0 to 2 exactly one radio button ends up checked; any other value leaves all
        // three unchecked.
        binding.rbLight.setChecked(t == 1);
        binding.rbDark.setChecked(t == 2);
        binding.rbAuto.setChecked(t == 0);

        // Hide hint text when the effective theme is dark (dark, or system-following while in night mode)
        boolean isDark = false;
        // The effective theme is dark when dark is chosen, or when following the system while the
        // current configuration is in night mode; only then is the hint hidden.
        if (t == 2 ||
                (t == 0 &&
                        (getResources().getConfiguration().uiMode &
                                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)) {
            isDark = true;
        }
        binding.tvSystemHint.setVisibility(isDark ? View.GONE : View.VISIBLE);
    }

    // ── Color scheme logic ───────────────────────────────────────────────

    public final void setColorScheme(int scheme) {
        // The same guard as setThemeMode: reselecting the current scheme, or any tap while a
        // recreate is pending, is ignored.
        if (scheme == colorScheme || applying) return;
        colorScheme = scheme;
        updateColorChecks(scheme);
        ((SharedPreferences) SwitchableHolder.getInstance(this).target).edit().putInt("color_scheme", scheme).commit();
        applying = true;

        // Defer only recreate — prefs already saved.
        // UI updates (updateColorChecks) have already run synchronously above.
        recreatePending = true;
        binding.getRoot().post(this::recreate);
    }

    public final void updateColorChecks(int scheme) {
        // Unselected check icons are set INVISIBLE rather than GONE, so they keep their layout
        // space.
        binding.ivSchemeCheckBlue.setVisibility(scheme == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.ivSchemeCheckGreen.setVisibility(scheme == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.ivSchemeCheckOrange.setVisibility(scheme == 2 ? View.VISIBLE : View.INVISIBLE);
        binding.ivSchemeCheckPurple.setVisibility(scheme == 3 ? View.VISIBLE : View.INVISIBLE);
    }
}
