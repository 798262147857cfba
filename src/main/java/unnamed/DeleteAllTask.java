package unnamed;

/**
 * Runs one of several tasks on its target, chosen by kind. Kind 3 deletes all of the logged-in
 * user's records of a repository.
 */
public final class DeleteAllTask implements Runnable {
    public final int kind;

    public final Object target;

    public DeleteAllTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((BaseRepository) this.target).dao.deleteAllByUser(AppConfig.getCurrentUserId());
                return;
            default:
                return;
        }
    }
}
