/*
 * A single-method factory that builds a SupportSQLiteOpenHelper from an ErrorReporter. Each
 * implementation decides how the helper is created.
 */
package unnamed;

public interface ViewFactory {
    androidx.sqlite.db.SupportSQLiteOpenHelper createView(ErrorReporter errorReporter);
}
