package unnamed;

import com.gd.beapulse.ui.activity.SearchActivity;

/**
 * Runs on the search screen once its articles have loaded. Case 29: the load is over, so show
 * the full list with the All chip selected.
 */
public final class RefreshCallback implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 29:
                SearchActivity activity = (SearchActivity) this.target;
                activity.articlesLoading = false;
                activity.refreshResults();
                return;
            default:
                return;
        }
    }
}
