package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A ByteSizeLruCache is a cache mapping keys to some values. It evicts items according to how
 * recently they were used whenever its size exceeds the limit.
 * Note that size is not the number of items in the cache, but the sum of sizes
 * of all cached items.
 * @param <K> The type of the key.
 * @param <V> The type of the value.
 */
public class ByteSizeLruCache<K, V> {
    /**
     * The last argument true keeps entries in access order, so get also refreshes recency and
     * trimming removes the least recently used entry first.
     */
    public final LinkedHashMap<K, CacheEntry> map = new LinkedHashMap<>(100, 0.75f, true);
    public long size;
    public final long maxSize;

    /**
     * Constructs a ByteSizeLruCache with maxSize.
     */
    public ByteSizeLruCache(long cacheSize) {
        maxSize = cacheSize;
    }

    /**
     * Returns the item stored in the cache for the given key, or null if no value for the key
     * is cached.
     * @param key The key to retrieve the cached value
     * @return the cached value or null
     * */
    public final synchronized V get(K key) {
        CacheEntry entry = map.get(key);
        return entry != null ? (V) entry.value : null;
    }

    /**
     * Returns the size of the item; 1 by default.
     * @param item The item to get size for
     * @return size*/
    public int getSize(V item) {
        // With the default size of 1, maxSize acts as a limit on the number of entries.
        return 1;
    }

    public void onItemEvicted(K key, V item) {
    }

    /**
     * Stores the item for the key. An item at least as large as the cache is not stored
     * and is reported as evicted instead.
     * @param key mapping key
     * @param item mapped item
     * @return the value previously stored for the key, or null
     */
    public final synchronized V put(K key, V item) {
        final int itemSize = getSize(item);
        // An item whose size is at least maxSize is never stored. It is reported as evicted, any
        // existing entry for the key is kept, and null is returned.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        if (item != null) {
            size += itemSize;
        }

        // Putting null stores a null entry but adds nothing to size.
        CacheEntry old = map.put(key, item == null ? null : new CacheEntry(itemSize, item));
        if (old != null) {
            size -= old.size;

            // An old entry is reported as evicted only when the new item is not equal to it.
            // Re-putting an equal value stays silent.
            if (!old.value.equals(item)) {
                onItemEvicted(key, (V) old.value);
            }
        }
        trimToSize(maxSize);

        return old != null ? (V) old.value : null;
    }

    public final synchronized void trimToSize(long trimSize) {
        // Entries are removed from the head, the least recently used, until the total fits.
        // trimToSize(0) empties the cache.
        while (size > trimSize) {
            Iterator<Map.Entry<K, CacheEntry>> iterator = map.entrySet().iterator();
            Map.Entry<K, CacheEntry> pair = iterator.next();
            CacheEntry toRemove = pair.getValue();
            size -= toRemove.size;
            K key = pair.getKey();
            iterator.remove();
            onItemEvicted(key, (V) toRemove.value);
        }
    }
}
