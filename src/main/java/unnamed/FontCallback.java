/*
 * Subclasses override only the callbacks they need. Every instance method does nothing, returns
 * its argument unchanged, or reports false. The static helpers read the device clock when called,
 * so two calls on either side of an hour boundary can disagree. buildTag joins a period, such as
 * one from currentPeriod, with a category.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.method.TransformationMethod;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Two things under one name: the base of the emoji text helper and of font callbacks, whose
 * methods do nothing unless a subclass overrides them (as androidx's EmojiTextViewHelper
 * .HelperInternal and TextAppearanceFontCallback), and the input screens' default period, time
 * and meal of the current clock.
 */
public abstract class FontCallback {

    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
    }

    public void onFontRetrievalFailed(int reason) {
    }

    public void updateState(boolean enabled) {
    }

    public void setEnabled(boolean enabled) {
    }

    public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    public InputFilter[] wrapFilters(InputFilter[] filters) {
        return filters;
    }

    public boolean isEnabled() {
        return false;
    }

    /** "早上" 06-12, "中午" 12-18, "晚上" otherwise, for the current hour. */
    public static String currentPeriod() {
        // Hours 0-5 also fall through to "晚上", so early morning before 06:00 counts as evening.
        // Hour 5 gives "晚上"; hour 6 gives "早上".
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 6 && hour < 12) return "早上";
        if (hour >= 12 && hour < 18) return "中午";
        return "晚上";
    }

    /** The usual clock time of a period: 08:00, 12:00, 20:00. */
    public static String defaultTimeFor(String period) {
        // Any other period, including null or an unknown label, gets 20:00.
        if ("早上".equals(period)) return "08:00";
        if ("中午".equals(period)) return "12:00";
        return "20:00";
    }

    /** The current time as "HH:mm". */
    public static String defaultTime() {
        // A new formatter is built on every call, so none is shared between threads. Seconds are
        // dropped.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /** The meal the current hour falls in; late evening and night count as the evening snack. */
    public static String defaultMealType() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Each range includes its start hour but not its end hour: hour 9 is the morning snack, 11
        // lunch, 13 the afternoon snack and 17 dinner. Hours 20-23 and 0-5 give "晚上加餐".
        if (hour >= 6 && hour < 9) return "早餐";
        if (hour >= 9 && hour < 11) return "上午加餐";
        if (hour >= 11 && hour < 13) return "午餐";
        if (hour >= 13 && hour < 17) return "下午加餐";
        if (hour >= 17 && hour < 20) return "晚餐";
        return "晚上加餐";
    }

    /** The record tag of a period and category, "早上" + "用药"; null without a period. */
    public static String buildTag(String period, String category) {
        // An empty period is treated like null. The category is appended as given.
        if (period == null || period.isEmpty()) return null;
        return period + category;
    }
}
