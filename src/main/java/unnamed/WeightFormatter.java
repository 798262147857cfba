package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number parsing and formatting for stored reading values such as "5.6 mmol/L" or "62.5".
 */
public abstract class WeightFormatter {

    public static final Pattern pattern = Pattern.compile("-?\\d+(?:\\.\\d+)?");

    /** The first number in the text, or null when there is none. */
    public static Float parseNumber(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? Float.valueOf(matcher.group()) : null;
    }
}
