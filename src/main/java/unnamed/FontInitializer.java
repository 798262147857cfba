/*
 * Keeps no state. The instance methods only log the font outcome. Each static helper works on its
 * own, independent of the others and of the font callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * Emoji font loading's outcome, plus small app helpers that share this name: the font weight the
 * system's bold-text setting adds to a typeface, forgetting the saved login phone number, and a local
 * log of tracked events.
 */
public class FontInitializer {

    /** The emoji font file arrived. */
    public void onLoaded(Uri fontFile) {
        Log.i("EmojiCompat", "emoji font loaded: " + fontFile);
    }

    /** The emoji font could not be loaded; text keeps the system's emoji. */
    public void onFailed(Throwable error) {
        Log.w("EmojiCompat", "emoji font not loaded", error);
    }

    /**
     * With the system's font weight adjustment (Android 12+ bold text) a typeface of the adjusted
     * weight, otherwise null.
     */
    public static Typeface adjustTypeface(Configuration configuration, Typeface typeface) {
        // fontWeightAdjustment exists only from API 31, so the version check comes first. Both the
        // undefined value and zero mean no change, and either one returns null.
        if (Build.VERSION.SDK_INT >= 31 && typeface != null
                && configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
                && configuration.fontWeightAdjustment != 0) {
            // The weight is clamped to Typeface's 1-1000 range. Example: weight 400 with
            // adjustment 300 gives 700, while 900 + 300 is capped at 1000.
            int weight = Math.max(1, Math.min(1000, typeface.getWeight() + configuration.fontWeightAdjustment));
            return Typeface.create(typeface, weight, typeface.isItalic());
        }
        return null;
    }

    /** The login screen's 清除: forgets the saved phone number and empties the phone field. */
    public static void clearPhone(Context context, String phone) {
        context.getApplicationContext().getSharedPreferences("login_history", Context.MODE_PRIVATE)
                .edit().remove("last_phone").apply();
        // The cast requires that context is the LoginActivity itself. The preference removal is
        // applied before the field is emptied and restoreLastPhone runs.
        LoginActivity activity = (LoginActivity) context;
        activity.binding.etSmsPhone.setText("");
        activity.restoreLastPhone();
    }

    /** Records a user event in the app log. */
    public static void trackEvent(Context context, String event) {
        // Only writes a log line under the "Track" tag.
        Log.i("Track", event);
    }
}
