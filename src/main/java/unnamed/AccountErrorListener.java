/*
 * A single callback; what it does with the code and message is up to the implementer.
 */
package unnamed;

/** Told that an account call failed, with the server's code and message. */
public interface AccountErrorListener {
    void showToast(String code, String message);
}
