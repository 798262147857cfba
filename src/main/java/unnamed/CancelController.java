/*
 * A one-method handle, so callers can stop the work without knowing what runs it.
 */
package unnamed;

/** Something running that can be cancelled. */
public interface CancelController {
    void cancel();
}
