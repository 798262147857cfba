/*
 * Network callbacks run on a ConnectivityManager thread, so the refresh is handed to the
 * repository's shared pool rather than run here. Case 0 needs a HealthArticleFragment target;
 * other kinds ignore availability.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import com.gd.beapulse.ui.fragment.HealthArticleFragment;

/**
 * Case 0: when a network becomes available the Articles tab refreshes its articles from the
 * server.
 */
public final class ArticleNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public ArticleNetworkCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        switch (this.kind) {
            case 0:
                HealthArticleFragment fragment = (HealthArticleFragment) this.target;
                // Without a repository the fragment is not ready yet, and this network event is
                // skipped.
                if (fragment.articleRepository != null) {
                    ArticleRepository.sharedExecutor.execute(new ExecutorTask(fragment.articleRepository, new ArticleRefreshTask(12, fragment), 1));
                }
                return;
            default:
                return;
        }
    }
}
