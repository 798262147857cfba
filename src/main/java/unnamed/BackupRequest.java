package unnamed;

/**
 * A manual full backup asked for by the cloud sync screen (DispatchRunnable2 kind 11): the screen
 * that hears how it ended.
 */
public final class BackupRequest {
    public final Object activity;

    public BackupRequest(Object activity) {
        this.activity = activity;
    }
}
