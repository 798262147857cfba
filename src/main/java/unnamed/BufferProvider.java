/*
 * Implementers return their buffer positioned at its start, typed as Object, so callers cast it.
 */
package unnamed;

/** Gives its buffer back from the start. */
public interface BufferProvider {
    Object rewindBuffer();
}
