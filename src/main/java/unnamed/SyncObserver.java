package unnamed;

/** Told when the cloud data sync after sign-in finished. */
public interface SyncObserver {
    void onSyncComplete(SyncResult syncResult);
}
