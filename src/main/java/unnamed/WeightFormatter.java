/*
 * Static helpers: parseNumber pulls the first number from text, format rounds to one decimal in
 * the default locale, and format(String) chains the two.
 */
package unnamed;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number parsing and formatting for stored reading values such as "5.6 mmol/L" or "62.5".
 */
public abstract class WeightFormatter {

    /**
     * An optional minus, digits and an optional fraction. ".5" matches only "5", and "1e3" matches
     * only "1".
     */
    public static final Pattern pattern = Pattern.compile("-?\\d+(?:\\.\\d+)?");

    /** The first number in the text, or null when there is none. */
    public static Float parseNumber(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? Float.valueOf(matcher.group()) : null;
    }

    /** One decimal place, as weights and readings are shown. */
    public static String format(double value) {
        // The default locale sets the decimal mark, so 62.5 may show as "62,5".
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    /** The number in a stored value such as "8.4 mmol/L", with one decimal; "" when it has none. */
    public static String format(String text) {
        Float value = parseNumber(text);
        return value == null ? "" : format(value.doubleValue());
    }

    /** Rounded to one decimal place. */
    public static float round(float value) {
        // Math.round rounds half up: 62.46 becomes 624.6, then 625, then 62.5; -0.25 becomes -0.2.
        return Math.round(value * 10f) / 10f;
    }
}
