/*
 * Builds the failure but does not throw it; the caller throws it.
 */
package unnamed;

import java.util.Iterator;

/**
 * Failure for ClassExclusionFactory when an exclusion strategy is registered: the factory applies
 * none, so the first registered one is reported.
 */
public final class Outlines {
    public static RuntimeException failOnNext(Iterator iterator) {
        // next is called without a check, so the iterator must have an element, else
        // NoSuchElementException.
        return new IllegalStateException("Exclusion strategy is not supported: " + iterator.next());
    }
}
