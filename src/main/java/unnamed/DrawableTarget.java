package unnamed;

/** The target a pending drawable result is delivered to through its completer. */
public final class DrawableTarget {
    public final em0 completer;

    public DrawableTarget(em0 completer) {
        this.completer = completer;
    }
}
