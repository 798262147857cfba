/*
 * Two callbacks: onLoaded hands over the resource, and onReset signals that the target was
 * cleared.
 */
package unnamed;

/** A loaded resource arrives, or the target is cleared. */
public interface ResetListener {
    void onLoaded(Object resource);

    void onReset();
}
