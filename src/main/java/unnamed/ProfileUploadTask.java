/*
 * Captures the profile values at construction and, when run, sends them as one map keyed by the
 * user id, so each upload for a user replaces that user's single document.
 */
package unnamed;

import java.util.HashMap;

/**
 * Uploads the health profile to the server's "user_profiles" collection, one document per user
 * (the fields applyFromCloud reads back). Runs on the sync executor; a failure only skips the upload.
 */
public final class ProfileUploadTask implements Runnable {
    public final CloudSyncManager syncManager;
    public final String userName;
    public final int gender;
    public final int birthYear;
    public final int height;

    public ProfileUploadTask(CloudSyncManager syncManager, String userName, int gender, int birthYear, int height) {
        this.syncManager = syncManager;
        this.userName = userName;
        this.gender = gender;
        this.birthYear = birthYear;
        this.height = height;
    }

    @Override
    public final void run() {
        // The user id is read when the task runs, not when it is built, so it is the user logged
        // in at upload time.
        String userId = AppConfig.getCurrentUserId();
        HashMap<String, Object> data = new HashMap<>();
        data.put("userId", userId);
        data.put("userName", userName);
        data.put("gender", gender);
        data.put("birthYear", birthYear);
        data.put("height", height);
        // updateTime is the device's wall clock in epoch milliseconds at the moment of upload, not
        // the time the profile was edited.
        data.put("updateTime", System.currentTimeMillis());
        CloudSyncManager.uploadBackupRecord("user_profiles", data, userId);
    }
}
