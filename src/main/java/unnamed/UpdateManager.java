/*
 * A lazily created singleton that reads the installed version code and starts one new background
 * thread for each check. Repeated calls start separate threads.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Checks the server for a newer version: UpdateTask sends the app's version code off the main
 * thread and answers the callback on the activity's UI thread.
 */
public final class UpdateManager {
    public static volatile UpdateManager INSTANCE;

    public static UpdateManager getInstance() {
        if (INSTANCE == null) {
            synchronized (UpdateManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpdateManager();
                }
            }
        }
        return INSTANCE;
    }

    public void checkUpdate(FragmentActivity activity, UpdateCheckView callback) {
        int versionCode;
        try {
            // Any failure while reading package info falls back to version code 0, so the check
            // still runs.
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            versionCode = 0;
        }
        new Thread(new UpdateTask(UpdateInfoParser.UNINITIALIZED_VALUE, versionCode, activity, callback)).start();
    }
}
