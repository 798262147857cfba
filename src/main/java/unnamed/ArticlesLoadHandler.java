/*
 * Guards a one-shot delivery. The flag is set before dispatch, so a result dropped because the
 * screen closed still counts as the delivery.
 */
package unnamed;

import com.gd.beapulse.ui.activity.SearchActivity;

import java.util.List;

/**
 * Receives the articles loaded for the search screen off the main thread and hands them to the
 * screen on its UI thread, then runs the step that was waiting for them. Kind 18 is the search
 * screen's load; delivered records that the list went out, so a second delivery is dropped.
 */
public final class ArticlesLoadHandler implements RecordsCallback {
    public final SearchActivity host;
    public final Runnable then;
    public final int kind;
    public boolean delivered;

    public ArticlesLoadHandler(SearchActivity host, Runnable then, int kind, boolean delivered) {
        this.host = host;
        this.then = then;
        this.kind = kind;
        this.delivered = delivered;
    }

    @Override
    public void onListReady(List records) {
        // Later calls return at once, so the follow-up step runs at most once.
        if (delivered) {
            return;
        }
        delivered = true;
        // Results for a finishing screen are dropped.
        if (!host.isFinishing() && !host.isDestroyed()) {
            // DispatchRunnable receives the list, the follow-up step and kind, and runs on the
            // main thread.
            host.runOnUiThread(new DispatchRunnable(this, records, then, kind));
        }
    }
}
