/*
 * Forwards every call to a single iterator taken from the owner's data.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterates a {@link MultiIterable} of kind 1 by handing each call on to a fresh iterator of its
 * data.
 */
public final class ProxyIterator implements Iterator {
    public final Iterator iterator;

    public ProxyIterator(MultiIterable owner) {
        // The owner's data must be an Iterable, else the cast throws; the iterator is taken once
        // here, so each ProxyIterator walks on its own.
        this.iterator = ((Iterable) owner.data).iterator();
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.iterator.next();
    }
}
