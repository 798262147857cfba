/*
 * Runs off the main thread with the match list and posts it to the UI thread as UiTaskRunnable
 * kind 9, but only while the activity is neither finishing nor destroyed; otherwise the list is
 * dropped.
 */
package unnamed;

import com.gd.beapulse.ui.activity.SearchActivity;

import java.util.List;

/**
 * Receives the text search's matches off the main thread. Case 15: the search screen shows them
 * (or its empty state) on its UI thread.
 */
public final class SearchResultCallback implements RecordsCallback {
    public final int kind;
    public final Object target;

    public SearchResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onListReady(List records) {
        // Kinds other than 15 ignore the list.
        switch (this.kind) {
            case 15:
                SearchActivity activity = (SearchActivity) this.target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(new UiTaskRunnable(this, 9, records));
                }
                return;
            default:
                return;
        }
    }
}
