/*
 * Callable wrapper that lets a repository read run on an executor; the result is the DAO's record
 * list for the current user.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Reads all of the logged-in user's records of a repository (kind 0).
 */
public final class QueryAllTask implements Callable {
    public final int kind;

    public final BaseRepository repository;

    public QueryAllTask(int kind, BaseRepository repository) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default:
                // The user id is read when call runs, and every kind takes this path.
                return this.repository.dao.getAllRecordsSyncByUser(AppConfig.getCurrentUserId());
        }
    }
}
