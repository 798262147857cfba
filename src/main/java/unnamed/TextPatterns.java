package unnamed;

import java.util.regex.Pattern;

/** Patterns of the record rows' value texts. */
public final class TextPatterns {
    /** A whole or decimal number, such as a blood pressure or pulse reading. */
    public static final Pattern PATTERN = Pattern.compile("\\d+(?:\\.\\d+)?");
}
