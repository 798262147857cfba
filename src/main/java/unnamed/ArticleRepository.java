/*
 * Reads articles from the DAO. getAllArticles queues the read on a single-thread executor and
 * hands a non-null list to the callback on that worker thread. loadLocalArticles runs
 * synchronously on the caller's thread.
 */
package unnamed;

import android.app.Application;

import com.gd.beapulse.data.dao.ArticleDao;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.model.ArticleCategory;
import com.gd.beapulse.model.ArticleItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Articles: the local `articles` table and the CloudBase `articles` collection. The category list
 * fetched from the server is kept for five minutes in the static cache (cacheTimestamp).
 */
public final class ArticleRepository {
    /**
     * Static, so all repositories share one cached pool for work such as network refreshes.
     */
    public static final ExecutorService sharedExecutor = Executors.newCachedThreadPool();
    public static ArrayList cachedArticles;
    public static long cacheTimestamp;

    public final ArticleDao articleDao;
    /**
     * Per instance and single-threaded, so reads queued here run one at a time, in order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final CloudSyncManager remote;

    public ArticleRepository(Application application) {
        this.articleDao = AppDatabase.getInstance(application).articleDao();
        this.remote = CloudSyncManager.getInstance();
    }

    /**
     * The categories of the stored articles, each once, in the order first met.
     */
    public ArrayList loadLocalArticles() {
        LinkedHashMap<Integer, ArticleCategory> categories = new LinkedHashMap<>();
        // A blocking read, so this method must not be called on the main thread.
        List<ArticleItem> articles = articleDao.getAllRecordsSync();
        if (articles != null) {
            for (ArticleItem article : articles) {
                if (!categories.containsKey(article.getCategoryId())) {
                    // Articles with an id already seen are skipped, so the first article's
                    // category name wins; ids 3, 1, 3 give categories 3 then 1.
                    categories.put(article.getCategoryId(), new ArticleCategory(article.getCategoryId(), article.getCategoryName(), "", null));
                }
            }
        }
        return new ArrayList<>(categories.values());
    }

    public void getAllArticles(Consumer<List<ArticleItem>> callback) {
        executor.execute(() -> {
            List<ArticleItem> articles = articleDao.getAllRecordsSync();
            // The callback runs on the executor thread, so any UI work has to be posted back to
            // the main thread.
            callback.accept(articles == null ? new ArrayList<>() : articles);
        });
    }
}
