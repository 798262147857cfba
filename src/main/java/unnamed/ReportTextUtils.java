package unnamed;

/**
 * String joins that the report, record and article texts build from parts.
 */
public abstract class ReportTextUtils {

    public static String join(String first, String separator, String last) {
        return first + separator + last;
    }

    public static String concatWithSuffix(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
