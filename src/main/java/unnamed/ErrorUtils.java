/*
 * Always throws IllegalArgumentException whose text is the message followed directly by the type's
 * toString, with no separator between them.
 */
package unnamed;

import java.lang.reflect.Type;

/** Failures of building objects for a declared type. */
public final class ErrorUtils {
    /** Throws, naming the type after the message. */
    public static void fail(Type type, String message) {
        throw new IllegalArgumentException(message + type);
    }
}
