/*
 * Robolectric tests of the Articles tab, the article detail screen, the full article list and
 * search. A local CloudBaseServer is started before each test and stopped after it. Setup clears
 * AppDatabase's INSTANCE field by reflection and runs initAfterPrivacyAgreed. Tests seed the
 * article cache through stored and articleDao, and they wait on background work with waitFor. The
 * server's articles are recognised by the title 家庭测血压的三个要点, while cached articles use their own
 * test titles.
 */
package com.gd.beapulse.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.R;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.model.ArticleItem;
import com.gd.beapulse.stub.CloudBaseServer;
import com.gd.beapulse.ui.activity.ArticleDetailActivity;
import com.gd.beapulse.ui.activity.ArticleListActivity;
import com.gd.beapulse.ui.activity.SearchActivity;
import com.gd.beapulse.ui.fragment.HealthArticleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import unnamed.ApiClient;

/** The Articles tab, article detail, the list of all articles and search. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    /**
     * A test may replace this with a new server, so stopServer always stops the current one.
     */
    CloudBaseServer server;

    @Before
    public void startServer() throws Exception {
        server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        // Each test has its own app data, so the database singleton of an earlier test is dropped.
        java.lang.reflect.Field db = AppDatabase.class.getDeclaredField("INSTANCE");
        db.setAccessible(true);
        // A static field is set with a null target; afterwards getInstance cannot hand back the
        // earlier test's database.
        db.set(null, null);
        // The tab is reached after consent, when the application has set up the session store.
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the base URL keeps later tests from calling a stopped server.
        ApiClient.setBaseUrl(null);
    }

    /**
     * Polls up to 800 times, idling the main looper before each 25 ms sleep (about 20 s in all).
     * The final assertTrue calls the condition once more and fails the test if it still does not
     * hold.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    static ArticleItem stored(String title, boolean recommended, boolean featured) {
        // The body is a markdown heading of the title followed by body, which
        // detailRendersMarkdownBodyInWebView expects word for word; every stored article uses the
        // same other arguments.
        ArticleItem item = new ArticleItem(2, "尿酸", title, "summary of " + title, "# " + title + "\n\nbody", 0, "test", "2026-01-01", 1, recommended);
        item.setFeatured(featured);
        return item;
    }

    static HealthArticleFragment openTab() {
        // A plain FragmentActivity hosts the tab, so MainActivity is not involved; commitNow makes
        // the fragment's view exist by the time this returns.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HealthArticleFragment fragment = new HealthArticleFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Cached articles show at once; the server's articles then replace them. */
    @Test
    public void tabShowsCacheThenServerArticles() throws Exception {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).articleDao().insert(stored("缓存文章", true, true));
        HealthArticleFragment fragment = openTab();
        TextView title = fragment.requireView().findViewById(R.id.tvFeaturedTitle);
        // The cache may already have been replaced when the wait starts, so either the cached
        // title or isRefreshing ends the first wait; the second wait needs isRefreshing, after
        // which the server's title is expected.
        waitFor(() -> "缓存文章".equals(title.getText().toString()) || fragment.isRefreshing);
        waitFor(() -> fragment.isRefreshing);
        assertEquals("家庭测血压的三个要点", title.getText().toString());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.cardFeatured).getVisibility());
    }

    /** The detail screen shows the article; the buy button opens the product link in WeChat. */
    @Test
    public void detailShowsArticleAndOpensProductInWechat() {
        ArticleItem article = stored("详情文章", true, false);
        article.setProductName("血压计");
        article.setProductWechatUrl("https://example.com/product");
        // createIntent carries the article, so the detail screen is built directly from it without
        // the tab.
        Intent intent = ArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(), article);
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("详情文章", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.productCard).getVisibility());
        activity.findViewById(R.id.btnBuyWechat).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The WeChat target is expressed as the intent's package.
        assertEquals("com.tencent.mm", opened.getPackage());
    }

    /** "View all" opens the list; tapping a row opens that article. */
    @Test
    public void viewAllListsArticlesAndOpensOne() throws Exception {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).articleDao().insert(stored("列表文章", true, false));
        HealthArticleFragment fragment = openTab();
        fragment.requireView().findViewById(R.id.btnViewAll).performClick();
        // Robolectric only records the started intent, so the test builds ArticleListActivity
        // itself from that intent.
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), next.getComponent().getClassName());

        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, next).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvArticleList);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // measure(0, 0) is UNSPECIFIED in both directions; the following layout at 1080×1920 gives
        // the RecyclerView room to create rows to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row clicked is the adapter's first item, so its title must arrive as the
        // article_title extra.
        assertEquals(list.adapter.items.get(0).getTitle(), detail.getStringExtra("article_title"));
    }

    /** Offline the cached article stays; when the network returns the tab refreshes from the server. */
    @Test
    public void offlineKeepsCacheAndRefreshesWhenNetworkReturns() throws Exception {
        // Stopping the server before the tab opens makes its first fetch fail, so only the cache
        // remains to show.
        server.stop();
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).articleDao().insert(stored("缓存文章", true, true));
        HealthArticleFragment fragment = openTab();
        TextView title = fragment.requireView().findViewById(R.id.tvFeaturedTitle);
        waitFor(() -> fragment.isRefreshing);
        // After the wait, the cached article must still be the featured one.
        assertEquals("缓存文章", title.getText().toString());

        server = CloudBaseServer.start();
        // ApiClient is pointed at the new server's URL before the network return is signalled.
        ApiClient.setBaseUrl(server.baseUrl());
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The network return is simulated by calling onAvailable, with a null network, on every
        // callback registered with the ConnectivityManager shadow.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(null);
        }
        waitFor(() -> "家庭测血压的三个要点".equals(title.getText().toString()));
    }

    /** The detail screen loads markdown.html and hands it the article's markdown body. */
    @Test
    public void detailRendersMarkdownBodyInWebView() throws Exception {
        Intent intent = ArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(), stored("正文文章", false, false));
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.wvMarkdownContent);
        assertEquals("file:///android_asset/markdown.html", shadowOf(webView).getLastLoadedUrl());
        try (java.util.Scanner page = new java.util.Scanner(activity.getAssets().open("markdown.html"), "UTF-8")) {
            // Using \A as the delimiter makes next() return the whole file in one token.
            assertTrue(page.useDelimiter("\\A").next().contains("function renderMarkdown(markdown)"));
        }
        // Under Robolectric the WebView does not finish loading a page by itself, so
        // onPageFinished is called by hand to start the render call.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // The body is passed as a quoted string literal, with its two newlines escaped as \n.
        assertEquals("renderMarkdown(\"# 正文文章\\n\\nbody\");", shadowOf(webView).getLastEvaluatedJavascript());
    }

    /** Without WeChat installed the product link opens in the browser. */
    @Test
    public void productLinkFallsBackToBrowserWithoutWechat() {
        ArticleItem article = stored("商品文章", false, false);
        article.setProductName("血压计");
        article.setProductWechatUrl("https://example.com/product");
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, so
        // only the plain VIEW intent, answered by the browser ResolveInfo below, can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/product")), browser);
        Intent intent = ArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(), article);
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnBuyWechat).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/product", opened.getDataString());
        // A null package shows the started intent is the plain VIEW fallback, not the WeChat one.
        assertEquals(null, opened.getPackage());
    }

    /** Text search finds matches; a uric-acid chip with no such articles shows the empty state. */
    @Test
    public void searchByTextAndCategory() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> activity.rvSearchResult.getVisibility() == View.VISIBLE);
        activity.etSearch.setText("血压");
        activity.performSearch();
        waitFor(() -> activity.resultAdapter.items.stream()
                .anyMatch(a -> "家庭测血压的三个要点".equals(a.getTitle())));

        // With the loaded list reduced to a single stored article, filterByCategory(1) must match
        // nothing and show llEmpty.
        activity.articles.clear();
        activity.articles.add(stored("降尿酸饮食", false, false));
        activity.filterByCategory(1);
        assertEquals(View.VISIBLE, activity.llEmpty.getVisibility());
    }

    /** After the glucose chip narrows the list, the All chip shows every loaded article again. */
    @Test
    public void allChipShowsEveryArticle() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The wait needs loading finished and more than one article, so that a chip has something
        // to narrow.
        waitFor(() -> !activity.articlesLoading && activity.articles.size() > 1
                && activity.rvSearchResult.getVisibility() == View.VISIBLE);
        // The chip at index 1 in llQuickChips must drop at least one article.
        activity.llQuickChips.getChildAt(1).performClick(); // 血糖
        assertTrue(activity.resultAdapter.items.size() < activity.articles.size());

        activity.allChip.performClick();
        assertEquals(View.VISIBLE, activity.rvSearchResult.getVisibility());
        // List equals compares element by element, so All must restore exactly the loaded articles
        // in their loaded order.
        assertEquals(activity.articles, activity.resultAdapter.items);
    }
}
