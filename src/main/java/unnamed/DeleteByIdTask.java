/*
 * When run, deletes one row by its id through the repository's dao on the calling thread.
 */
package unnamed;

/**
 * Deletes a repository's record by its row id (kind 0).
 */
public final class DeleteByIdTask implements Runnable {
    public final BaseRepository repository;

    public final long id;

    public final int kind;

    public DeleteByIdTask(BaseRepository repository, long id, int kind) {
        this.repository = repository;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every kind goes to the default branch, so the kind field never changes the outcome.
        switch (this.kind) {
            default:
                this.repository.dao.deleteById(this.id);
                return;
        }
    }
}
