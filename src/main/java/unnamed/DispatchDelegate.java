package unnamed;

/** Told when the cloud data sync after sign-in failed. */
public interface DispatchDelegate {
    void logSyncFailure(String errorMessage);
}
