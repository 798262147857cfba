/*
 * Kotlin Sequence pairing a name with a ValueSource; each iterator() call returns a new
 * NamedIterator built from this instance.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class NamedIterable implements Sequence {
    public final String name;
    public final ValueSource source;

    public NamedIterable(final String name, final ValueSource source) {
        this.name = name;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new NamedIterator(this);
    }
}
