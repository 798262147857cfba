/*
 * SQLite program that also reports a timestamp and a count.
 */
package unnamed;

public interface Timestamped extends androidx.sqlite.db.SupportSQLiteProgram {
    long getTimestamp();

    int getCount();
}
