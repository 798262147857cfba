/*
 * The result arrives as a plain Object, with no type checked here.
 */
package unnamed;

/** Receives the result of an intent sender started for a fragment. */
public interface AccountDeletionCallback {
    void deliverIntentSenderResult(Object intentSenderResult);
}
