/*
 * Returns the builder rather than a string, so callers can keep appending; null arguments append
 * "null".
 */
package unnamed;

/** StringBuilder starters used by the chart markers. */
public final class TextBuilders {
    public static StringBuilder startWith(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
