/*
 * Kotlin Lambda of arity four, passed to super, that holds one SupportSQLiteQuery.
 */
package unnamed;

public final class DataHolder extends kotlin.jvm.internal.Lambda implements kotlin.Function {

    public final androidx.sqlite.db.SupportSQLiteQuery dataSource;

    public DataHolder(androidx.sqlite.db.SupportSQLiteQuery dataSource) {
        super(4);
        this.dataSource = dataSource;
    }

}
