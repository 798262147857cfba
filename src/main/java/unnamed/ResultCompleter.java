/*
 * The onCancelled argument is untyped; implementers decide what it must be.
 */
package unnamed;

/** Completes a pending result; setOnCancelled registers what runs when the result is cancelled. */
public interface ResultCompleter {
    void setOnCancelled(Object onCancelled);
}
