/*
 * Pairs a loader's kind number with the ObjectCache it stores into; both fields are final and set
 * only by the constructor.
 */
package unnamed;

/** A loader that keeps what it built in the shared cache; kind tells which loader it is. */
public final class LoaderAdapter implements Loader {
    public final int kind;
    public final ObjectCache cache;

    public LoaderAdapter(int kind, ObjectCache cache) {
        this.kind = kind;
        this.cache = cache;
    }
}
