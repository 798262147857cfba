/*
 * A bounded first-in first-out store of spare keys.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Keeps handed-back keys for reuse, at most 20 of them (Glide's BaseKeyPool).
 */
public final class KeyRecycler {
    public final Queue<Poolable> keyPool = new ArrayDeque<>(20);

    public final void recycle(Poolable key) {
        // Beyond 20 the handed-back key is dropped; ArrayDeque refuses null, so recycle(null)
        // throws.
        if (keyPool.size() < 20) {
            keyPool.offer(key);
        }
    }
}
