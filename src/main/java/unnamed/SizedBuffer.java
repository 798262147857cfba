/*
 * An LruCache with no overrides, so each entry counts as size one.
 */
package unnamed;

public final class SizedBuffer extends android.util.LruCache {
    public SizedBuffer(int i) {
        super(i);
    }
}
