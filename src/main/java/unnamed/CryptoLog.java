/*
 * Static helpers that always throw, except warn, which logs through java.util.logging.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.logging.Logger;

/**
 * Raises the failures of the library copies (Tink, Gson, lifecycle, protobuf): a crypto rule
 * broken is a GeneralSecurityException, a failed reflective call a RuntimeException with its cause.
 */
public final class CryptoLog {
    public static void fail(String message) {
        // sneakyThrow lets a checked GeneralSecurityException leave a method with no throws
        // clause; the outer throw is never reached, because sneakyThrow itself throws.
        throw CryptoLog.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void reportError(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void warn(String message) {
        Logger.getLogger(CryptoLog.class.getName()).warning(message);
    }

    public static void throwImmutable() {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception is thrown unchanged.
        throw (T) thrown;
    }
}
