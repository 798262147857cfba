/*
 * A Runnable for a background executor that performs one write through the repository's dao and
 * gives nothing back to the caller.
 */
package unnamed;

/**
 * Writes one record through a repository, chosen by kind: 0 deletes it, 1 inserts it and then
 * hands it to the repository's onInserted.
 */
public final class RepositoryModifyTask implements Runnable {
    public final BaseRepository repository;

    public final Object record;

    public final int kind;

    public RepositoryModifyTask(BaseRepository repository, Object record, int kind) {
        this.repository = repository;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0 inserts. onInserted runs only after dao.insert returns, so if
        // insert throws, the hook is skipped and the exception leaves run.
        switch (this.kind) {
            case 0:
                this.repository.dao.delete(this.record);
                return;
            default:
                this.repository.dao.insert(this.record);
                this.repository.onInserted(this.record);
                return;
        }
    }
}
