/*
 * Posted as a Runnable. run first clears the screen's loading flag and then filters, so the flag
 * is already false when filterByCategory runs.
 */
package unnamed;

import com.gd.beapulse.ui.activity.SearchActivity;

/**
 * Runs on the search screen once its articles have loaded after a category chip was tapped:
 * the load is over, so filter by that category.
 */
public final class CategoryCallback implements Runnable {
    public final SearchActivity activity;
    public final int category;
    public final int kind;

    public CategoryCallback(SearchActivity activity, int category, int kind) {
        this.activity = activity;
        this.category = category;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.articlesLoading = false;
        activity.filterByCategory(category);
    }
}
