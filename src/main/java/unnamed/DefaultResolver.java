/*
 * A Resolver that stores only the kind number it was built with and adds no behaviour of its own.
 */
package unnamed;

/** The resolver made on first use for the other kinds; kind tells which it serves. */
public final class DefaultResolver implements Resolver {
    public final int kind;

    public DefaultResolver(int kind) {
        this.kind = kind;
    }
}
