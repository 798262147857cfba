/*
 * Both helpers always throw and never return, so callers can treat a call as the end of their
 * path.
 */
package unnamed;

/**
 * Failures for a required value that is null: failRequire for an argument, failCheck for state.
 */
public final class NullChecks {
    public static void failRequire(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failCheck(String message) {
        throw new IllegalStateException(message);
    }
}
