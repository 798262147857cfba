/*
 * Records a SQL string and its bind arguments in parallel arrays indexed from 1, then replays them
 * onto another program in bindTo. Each bindX call stores a type code for its index (1 null, 2
 * long, 3 double, 4 string, 5 blob) and puts the value in the matching array. acquire() reuses the
 * smallest pooled instance whose capacity covers the request, or builds a new one; release()
 * returns it to the shared pool keyed by capacity.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Query that records its bind arguments and replays them onto a program.
 * Instances are pooled by capacity.
 */
public final class PooledQuery implements androidx.sqlite.db.SupportSQLiteQuery, androidx.sqlite.db.SupportSQLiteProgram {
  /**
   * acquire and release lock this map. Each capacity key holds at most one instance, so releasing
   * a second instance of the same capacity replaces the first.
   */
  public static final TreeMap QUERY_POOL = new TreeMap<Integer, PooledQuery>();

  public final int[] types;
  public final long[] longs;
  public final double[] doubles;
  public final String[] strings;
  public final byte[][] blobs;
  public final int capacity;

  public int argCount;

  public volatile String sql;

  public PooledQuery(int capacity) {
    this.capacity = capacity;
    // Each array has one extra slot because bind indices start at 1; bindTo never reads slot 0.
    this.types = new int[capacity + 1];
    this.longs = new long[capacity + 1];
    this.doubles = new double[capacity + 1];
    this.strings = new String[capacity + 1];
    this.blobs = new byte[capacity + 1][];
  }

  public final void release() {
    TreeMap pool = QUERY_POOL;
    synchronized (pool) {
      pool.put(capacity, this);
      // Trimming starts only above 15 entries: 16 entries give an excess of 6, so the six largest
      // capacities are removed and 10 remain.
      if (QUERY_POOL.size() > 15) {
        // trim the pool to 10 entries, dropping the largest first
        int excess = QUERY_POOL.size() - 10;
        Iterator iterator = QUERY_POOL.descendingKeySet().iterator();
        while (excess-- > 0) {
          iterator.next();
          iterator.remove();
        }
      }
    }
  }

  @Override
  public final void bindTo(androidx.sqlite.db.SupportSQLiteProgram statement) {
    // Visits indices 1 to argCount and exits once index equals limit; an argCount of 0 binds
    // nothing.
    for (int index = 1, limit = this.argCount; 1 <= limit; ) {
      switch (this.types[index]) {
        case 2 -> statement.bindLong(index, this.longs[index]);
        case 3 -> statement.bindDouble(index, this.doubles[index]);
        case 4 -> {
          String string = this.strings[index];
          if (string == null) {
            NullChecks.failRequire("Required value was null.");
            return;
          }
          statement.bindString(index, string);
        }
        case 5 -> {
          byte[] blob = this.blobs[index];
          if (blob == null) {
            NullChecks.failRequire("Required value was null.");
            return;
          }
          statement.bindBlob(index, blob);
        }
        case 1 -> statement.bindNull(index);
        default -> {
        }
      }
      if (index == limit) return;
      ++index;
    }
  }

  @Override
  public final void bindBlob(int index, byte[] value) {
    this.types[index] = 5;
    this.blobs[index] = value;
  }

  @Override
  public final void bindLong(int index, long value) {
    this.types[index] = 2;
    this.longs[index] = value;
  }

  @Override
  public final void bindDouble(int index, double value) {
    this.types[index] = 3;
    this.doubles[index] = value;
  }

  @Override
  public final void bindString(int index, String value) {
    this.types[index] = 4;
    this.strings[index] = value;
  }

  @Override
  public final void bindNull(int index) {
    this.types[index] = 1;
  }

  @Override
  public final void close() {
  }

  @Override
  public final void clearBindings() {
    // Every slot goes back to type 1, and string and blob references are dropped; longs and
    // doubles keep their old values, which are not read while the type stays 1.
    java.util.Arrays.fill(this.types, 1);
    java.util.Arrays.fill(this.strings, null);
    java.util.Arrays.fill(this.blobs, null);
    this.sql = null;
  }

  @Override
  public final int getArgCount() {
    return this.argCount;
  }

  @Override
  public final String getSql() {
    String string = this.sql;
    if (string != null) {
      return string;
    }
    NullChecks.failCheck("Required value was null.");
    return null;
  }

  public static final PooledQuery acquire(int capacity, String sql) {
    TreeMap<Integer, PooledQuery> treeMap = QUERY_POOL;
    synchronized (treeMap) {
      Map.Entry<Integer, PooledQuery> entry = treeMap.ceilingEntry(capacity);
      if (entry != null) {
        QUERY_POOL.remove(entry.getKey());
        entry.getValue().sql = sql;
        // A reused instance may have more capacity than was asked for; argCount is set to the
        // requested number, so bindTo replays only that many slots.
        entry.getValue().argCount = capacity;
        return entry.getValue();
      }
    }
    PooledQuery pooled = new PooledQuery(capacity);
    pooled.sql = sql;
    pooled.argCount = capacity;
    return pooled;
  }
}
