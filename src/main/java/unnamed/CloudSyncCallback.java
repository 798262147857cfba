/*
 * Callback pair through which a cloud pull reports its stored result or its failure.
 */
package unnamed;

/**
 * Result of CloudSyncManager.pullAll: the pulled bundle after it is stored locally, or the
 * failure message (which may be null).
 */
public interface CloudSyncCallback {
    void onSuccess(SyncBundle bundle);

    void onFailure(String message);
}
