/*
 * Stateless static helpers that build text by plain concatenation or StringBuilder appends; the
 * class is abstract, so it is never instantiated.
 */
package unnamed;

/**
 * String joins that the report, record and article texts build from parts.
 */
public abstract class ReportTextUtils {

    public static String join(String first, String separator, String last) {
        return first + separator + last;
    }

    /**
     * Appends to sb in place and returns the text of the whole builder, so anything already in sb
     * is part of the result.
     */
    public static String concatWithSuffix(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Appends the parts to sb in order. */
    public static void appendParts(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }

    /** "样本：a " + first + " b " + second + " c ", left open for the caller to go on. */
    public static StringBuilder startSampleNote(String prefix, String middle, String suffix, int first, int second) {
        // Numbers are appended as decimal text: prefix "n=", first 3, middle "/", second 5 gives
        // "n=3/5" followed by the suffix.
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }
}
