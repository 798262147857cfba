/*
 * A single-use iterator over a NamedIterable that yields whatever owner.source.unsupported()
 * returns.
 */
package unnamed;

import java.util.Iterator;

/**
 * Yields the one value of a {@link NamedIterable}'s source; a source with no value to give
 * throws when it is asked.
 */
public final class NamedIterator implements Iterator {
    public final NamedIterable owner;
    public boolean taken;

    public NamedIterator(NamedIterable owner) {
        this.owner = owner;
    }

    @Override
    public boolean hasNext() {
        return !this.taken;
    }

    @Override
    public Object next() {
        // taken is set before the source is asked, so hasNext is false afterwards even if the call
        // throws.
        this.taken = true;
        return this.owner.source.unsupported();
    }
}
