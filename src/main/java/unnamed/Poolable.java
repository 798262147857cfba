/*
 * One call hands the key back and returns nothing to the caller.
 */
package unnamed;

/**
 * A pooled key that can be handed back to its pool for reuse (Glide's bitmap-pool Poolable).
 */
public interface Poolable {
    void offer();
}
