/*
 * Keeps the server's error code apart from the readable message, so callers can branch on the
 * code.
 */
package unnamed;

/**
 * A CloudBase function answered with an error code (for example MEMBER_REQUIRED or RATE_LIMITED)
 * instead of SUCCESS.
 */
public final class ApiException extends Exception {
    public final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }
}
