/*
 * Plain concatenation; a null argument appears as the text "null".
 */
package unnamed;

/** Small string joins used by the record rows. */
public final class StringFormats {
    public static String prefix(String prefix, String text) {
        return prefix + text;
    }
}
