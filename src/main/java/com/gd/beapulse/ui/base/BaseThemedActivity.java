/*
 * Reads both settings from SharedPreferences in onCreate, applies the theme before any view
 * exists, and remembers what it applied. onResume compares those remembered values with the stored
 * ones and recreates the activity once if either differs. BaseActivity and BaseFragment also call
 * the static helpers to scale text.
 */
package com.gd.beapulse.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gd.beapulse.R;

/**
 * Applies the colour scheme chosen in ThemeSettingsActivity ("color_scheme" in theme_prefs) and
 * the elderly-mode text scale ("elderly_mode_enabled" in elderly_mode_prefs). When either changed
 * while the activity was in the background, it is recreated on resume unless it opts out.
 */
public class BaseThemedActivity extends AppCompatActivity {
    /** Text is this much larger in elderly mode. */
    public static final float ELDERLY_FONT_SCALE = 1.25f;

    /** Set when a recreate is already queued, so resume does not queue a second one. */
    public boolean recreatePending;
    /**
     * The scheme and scale in effect for this instance, checked against the preferences on every
     * resume.
     */
    public int appliedScheme;
    public float appliedFontScale;

    /** Whether this screen follows scheme and text scale changes made elsewhere by recreating. */
    public boolean usesThemeRecreate() {
        return true;
    }

    public static int themeForScheme(int scheme) {
        switch (scheme) {
            // Any other value, 0 and unset included, falls back to the default theme.
            case 1:  return R.style.Theme_Beapulse_Green;
            case 2:  return R.style.Theme_Beapulse_Orange;
            case 3:  return R.style.Theme_Beapulse_Purple;
            default: return R.style.Theme_Beapulse;
        }
    }

    public static int colorScheme(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; with no stored value the scheme is 0.
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", 0);
        return prefs.getInt("color_scheme", 0);
    }

    public static float fontScale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("elderly_mode_prefs", 0);
        return prefs.getBoolean("elderly_mode_enabled", false) ? ELDERLY_FONT_SCALE : 1f;
    }

    /**
     * Multiplies the text size of every TextView under root by scale. Each view keeps its
     * unscaled size in a tag, so calling this again never compounds the scale.
     */
    public static void scaleTextViews(View root, float scale) {
        if (root instanceof TextView) {
            TextView tv = (TextView) root;
            Object base = tv.getTag(R.id.tag_base_text_size);
            if (!(base instanceof Float)) {
                base = tv.getTextSize();
                tv.setTag(R.id.tag_base_text_size, base);
            }
            // For example, 40 px text at scale 1.25 becomes 50 px. Calling again with 1.0 restores
            // 40 px, because the stored base size is used rather than the current size.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) base * scale);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleTextViews(group.getChildAt(i), scale);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appliedScheme = colorScheme(this);
        appliedFontScale = fontScale(this);
        // setTheme must come before super.onCreate so the chosen theme applies to every view the
        // activity inflates.
        setTheme(themeForScheme(appliedScheme));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (usesThemeRecreate() && !recreatePending
                && (appliedScheme != colorScheme(this) || appliedFontScale != fontScale(this))) {
            recreatePending = true;
            recreate();
        }
    }
}
