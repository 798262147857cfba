/*
 * A Callable that deletes one row by id through the repository's dao on the thread that calls it.
 * It always returns null, so a Future can be waited on until the delete ends.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Deletes a repository's record by its row id for a caller that waits; returns null.
 */
public final class DeleteByIdSyncTask implements Callable {
    public final BaseRepository repository;

    public final long id;

    public DeleteByIdSyncTask(BaseRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        this.repository.dao.deleteById(this.id);
        return null;
    }
}
