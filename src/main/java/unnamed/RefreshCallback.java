/*
 * A Runnable over an untyped target; only kind 29 does any work, and every other kind returns at
 * once.
 */
package unnamed;

import com.gd.beapulse.ui.activity.SearchActivity;

/**
 * Runs on the search screen once its articles have loaded. Case 29: show the full list with the
 * All chip selected, then let a later refresh load again.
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
                // For kind 29 the target must be a SearchActivity, or the cast throws.
                SearchActivity activity = (SearchActivity) this.target;
                // The flag is cleared only after the refresh, so an empty load shows the idle
                // view instead of starting another load.
                activity.refreshResults();
                activity.articlesLoading = false;
                return;
            default:
                return;
        }
    }
}
