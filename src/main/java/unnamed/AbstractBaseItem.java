/*
 * Lenient readers over a document held as a map: missing keys and unreadable values fall back to a
 * default instead of throwing.
 */
package unnamed;

import java.util.Map;

/**
 * Base of the text items; its static helpers read typed values out of the cloud documents that
 * Gson hands back as maps (numbers arrive as Double, or as text in older documents).
 */
public abstract class AbstractBaseItem {

    public static String getString(Map<String, Object> doc, String key, String defaultValue) {
        Object v = doc.get(key);
        return v != null ? v.toString() : defaultValue;
    }

    /**
     * Example: Double 72.5 gives 72.5f, the text "72.5" gives 72.5f, and "abc" or a missing key
     * gives 0, so a real 0 cannot be told apart from an absent value.
     */
    public static float getNumber(String key, Map<String, Object> doc) {
        Object v = doc.get(key);
        if (v instanceof Number) return ((Number) v).floatValue();
        if (v != null) {
            try {
                return Float.parseFloat(v.toString());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    /**
     * The cast truncates toward zero (3.9 becomes 3, -2.7 becomes -2) and clamps floats beyond int
     * range to Integer.MAX_VALUE or MIN_VALUE.
     */
    public static int getInt(String key, Map<String, Object> doc) {
        return (int) getNumber(key, doc);
    }

    public static boolean getBoolean(String key, Map<String, Object> doc) {
        Object v = doc.get(key);
        if (v instanceof Boolean) return (Boolean) v;
        // Text counts as true only when it equals "true" ignoring case; "1" or "yes" give false.
        return v != null && Boolean.parseBoolean(v.toString());
    }
}
