/*
 * LruCache counts each entry as one by default, so maxSize caps the number of cached objects.
 */
package unnamed;

import android.util.LruCache;

/** A small cache of built objects that keeps the most recently used ones. */
public final class ObjectCache extends LruCache<Object, Object> {
    public ObjectCache(int maxSize) {
        super(maxSize);
    }
}
