/*
 * One object, holding only the activity, is both the adapter's click listener and the root view's
 * insets listener.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.gd.beapulse.model.ArticleItem;
import com.gd.beapulse.ui.activity.ArticleDetailActivity;
import com.gd.beapulse.ui.activity.SearchActivity;

/**
 * The search screen's result taps (open the article) and its root's window insets (keep the
 * content clear of the status and navigation bars).
 */
public final class SearchScreenCallback implements SearchResultAdapter.OnItemClickListener, OnApplyWindowInsetsListener {
    public final SearchActivity activity;

    public SearchScreenCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ArticleItem article, int position) {
        // Only the tapped article builds the detail intent; the position is not passed on.
        activity.startActivity(ArticleDetailActivity.createIntent(activity, article));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The padding is set to the bar sizes and replaces any padding the view had before. The
        // insets are returned unchanged, so they are passed on.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
