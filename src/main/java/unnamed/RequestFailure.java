/*
 * An immutable wrapper handed to a ResponseHandler in place of a response, holding the throwable.
 */
package unnamed;

/** A call that failed before any response, with the reason. */
public final class RequestFailure {
    public final Throwable error;

    public RequestFailure(Throwable error) {
        this.error = error;
    }
}
