package unnamed;

/**
 * Failure of Base64Codec.decode on input that is not valid Base64.
 */
public final class Errors {
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
