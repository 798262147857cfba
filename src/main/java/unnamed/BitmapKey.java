/*
 * Identifies pooled bitmaps by byte size and config, so equal keys match in hash maps. offer()
 * hands the key back to the KeyRecycler it was built with, so it can be reused.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapKey implements Poolable {
  public final KeyRecycler pool;

  public int size;
  public Bitmap.Config config;

  public BitmapKey(KeyRecycler pool) {
    this.pool = pool;
  }

  // Poolable implementation ------------------------------------

  @Override
  public final void offer() {
    pool.recycle(this);
  }

  // Object overrides ------------------------------------

  @Override
  public final boolean equals(Object o) {
    if (o instanceof BitmapKey) {
      BitmapKey other = (BitmapKey) o;
      return size == other.size && java.util.Objects.equals(config, other.config);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int result = size;
    // A null config hashes as 0, which matches equals, where two null configs count as equal.
    result = 31 * result + (config != null ? config.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return KeyFormatter.describe(size, config);
  }
}
