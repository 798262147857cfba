/*
 * Implements CloudSyncCallback with kind switches that have only a default branch, so every kind
 * behaves as the start-up pull.
 */
package unnamed;

import android.util.Log;

/**
 * Results of a cloud pull, by kind. Kind 22 (MainActivity's pull at start) only logs the outcome:
 * the pulled records are already written to the local tables by CloudSyncManager.
 */
public final class SyncCallback implements CloudSyncCallback {
    public final int kind;

    public SyncCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(SyncBundle bundle) {
        switch (this.kind) {
            default:
                // The catch keeps a logging failure from escaping the callback.
                try { Log.d("MainActivity", "云端数据拉取完成"); } catch (Throwable ignored) {}
                return;
        }
    }

    @Override
    public final void onFailure(String message) {
        switch (this.kind) {
            default:
                // Only the message is logged; nothing retries and nothing is shown to the user.
                try { Log.w("MainActivity", "云端数据拉取失败: " + message); } catch (Throwable ignored) {}
                return;
        }
    }
}
