/*
 * Immutable: the size and the value are fixed together, so the size counted for a value cannot
 * drift from what was stored.
 */
package unnamed;

/**
 * One ByteSizeLruCache entry: the value and the size it counts for.
 */
public final class CacheEntry {
    public final int size;
    public final Object value;

    public CacheEntry(int size, Object value) {
        this.size = size;
        this.value = value;
    }
}
