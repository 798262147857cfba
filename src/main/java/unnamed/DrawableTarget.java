/*
 * Holds the single ResultCompleter that the result is handed to. It is fixed at construction.
 */
package unnamed;

/** The target a pending drawable result is delivered to through its completer. */
public final class DrawableTarget {
    public final ResultCompleter completer;

    public DrawableTarget(ResultCompleter completer) {
        this.completer = completer;
    }
}
