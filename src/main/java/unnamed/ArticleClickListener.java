/*
 * One listener class serves several buttons: target holds the fragment or activity, and kind
 * decides which cast and action apply. A kind must therefore be paired with the matching target
 * type, or the cast throws ClassCastException. Unknown kinds do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gd.beapulse.model.ArticleItem;
import com.gd.beapulse.ui.activity.ArticleDetailActivity;
import com.gd.beapulse.ui.activity.ArticleListActivity;
import com.gd.beapulse.ui.activity.SearchActivity;
import com.gd.beapulse.ui.fragment.HealthArticleFragment;

/**
 * Clicks of the article screens. Articles tab: 0 opens the featured article, 1 the search screen,
 * 2 the list of all articles. Detail screen: 3 goes back, 4 opens the article's own WeChat link
 * (the buy button of a product without a link of its own).
 */
public final class ArticleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ArticleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                HealthArticleFragment fragment = (HealthArticleFragment) this.target;
                ArticleItem featured = fragment.findFeaturedArticle();
                // Without a featured article the click is ignored instead of opening an empty
                // detail screen.
                if (featured != null) {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the click arrives.
                    fragment.startActivity(ArticleDetailActivity.createIntent(fragment.requireContext(), featured));
                }
                return;
            }
            case 1: {
                HealthArticleFragment fragment = (HealthArticleFragment) this.target;
                // The search and list screens are started without extras.
                fragment.startActivity(new Intent(fragment.requireContext(), SearchActivity.class));
                return;
            }
            case 2: {
                HealthArticleFragment fragment = (HealthArticleFragment) this.target;
                fragment.startActivity(new Intent(fragment.requireContext(), ArticleListActivity.class));
                return;
            }
            case 3:
                ((ArticleDetailActivity) this.target).finish();
                return;
            case 4: {
                ArticleDetailActivity activity = (ArticleDetailActivity) this.target;
                // Without a WeChat link the button does nothing; the activity's article field must
                // already be set.
                if (activity.article.hasWechatLink()) {
                    ArticleDetailActivity.openWechatLink(activity, activity.article.getWechatArticleUrl());
                }
                return;
            }
            default:
                return;
        }
    }
}
