/*
 * Base for one database migration step: a subclass applies its schema change in migrate and keeps
 * the start and end versions it spans.
 */
package unnamed;

public abstract class DatabaseMigration {
    public final int endVersion;
    public final int startVersion;

    public abstract void migrate(androidx.sqlite.db.SupportSQLiteDatabase database);

    public DatabaseMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
