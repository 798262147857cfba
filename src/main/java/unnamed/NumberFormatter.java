/*
 * Pure static helpers with no state: one pulls a number out of stored value text, the other picks
 * the first usable text among candidates.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Number and text helpers of the record screens. */
public final class NumberFormatter {
    /** A decimal number inside a value text such as "5.6 mmol/L". */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(?:\\.\\d+)?");

    /** The glucose number of a stored value ("5.6", "5.6 mmol/L"), or null when it has none. */
    public static Float parseGlucose(String value) {
        if (value == null) {
            return null;
        }
        // find takes the first match anywhere in the text, so "-5.6 mmol/L" gives -5.6 and "7 to
        // 9" gives 7.
        Matcher matcher = NUMBER_PATTERN.matcher(value);
        if (!matcher.find()) {
            return null;
        }
        // The pattern admits only an optional minus, digits and one decimal part, so parseFloat
        // here gets a well-formed number.
        return Float.parseFloat(matcher.group());
    }

    /** The first text that is neither null nor empty, or null when there is none. */
    public static String firstNonEmpty(String... values) {
        // An empty argument list yields null.
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }
}
