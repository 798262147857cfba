/*
 * Loads articles on whatever thread runs it and hands the list to the callback, whose type depends
 * on kind. Kind 0 calls ArticleListCallback.onArticlesLoaded. The other kinds call
 * RecordsCallback.onListReady. Kind 1 tries the server first; every other path reads the stored
 * articles through articleDao. The callback is invoked on this background thread.
 */
package unnamed;

import android.util.Log;

import com.gd.beapulse.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Background article load for the Articles tab and the search screen, selected by kind:
 * 0 and 2 read the stored articles, 1 fetches the newest articles from the server, stores them in
 * place of the old ones and falls back to the stored ones when the fetch fails.
 */
public final class ExecutorTask implements Runnable {
    public final int kind;
    public final ArticleRepository repository;
    public final Object callback;

    public ExecutorTask(ArticleRepository repository, Object callback, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((ArticleListCallback) this.callback).onArticlesLoaded(loadStored());
                return;
            case 1:
                List articles;
                try {
                    // A network fetch that blocks this thread until it returns.
                    ArrayList<ArticleItem> fetched = CloudSyncManager.fetchArticles();
                    // Only a non-empty result replaces the stored articles.
                    if (fetched != null && !fetched.isEmpty()) {
                        // Storing is queued on the repository's executor as DispatchRunnable2 kind
                        // 4, and this task does not wait for it, so the callback may receive the
                        // fetched list before the store finishes.
                        repository.executor.execute(new DispatchRunnable2(repository, 4, fetched));
                        articles = fetched;
                    } else {
                        // An empty or null fetch keeps the stored articles and shows them instead.
                        articles = loadStored();
                    }
                } catch (Exception e) {
                    try {
                        Log.e("ArticleRepository", "拉取文章失败，使用本地缓存", e);
                    } catch (Throwable ignored) {}
                    // Any exception from the fetch or the queuing falls back to the stored list,
                    // so the callback is always called.
                    articles = loadStored();
                }
                ((RecordsCallback) this.callback).onListReady(articles);
                return;
            default:
                ((RecordsCallback) this.callback).onListReady(loadStored());
                return;
        }
    }

    private List loadStored() {
        List<ArticleItem> stored = repository.articleDao.getAllRecordsSync();
        // A null from the dao becomes an empty list, so callbacks never receive null.
        return stored == null ? new ArrayList<>() : stored;
    }
}
