/*
 * Stateless static helper; the builder passed in is changed in place.
 */
package unnamed;

/**
 * String building helpers.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Appends the number and then the suffix, and returns the whole text. */
    public static String appendEnd(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        // Returns the builder's whole contents, including anything appended before this call.
        return builder.toString();
    }
}
