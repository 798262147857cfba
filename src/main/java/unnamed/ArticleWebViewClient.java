/*
 * Passes the article body to the page script: once loading finishes, the body is quoted as a JSON
 * string literal and handed to renderMarkdown.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gd.beapulse.ui.activity.ArticleDetailActivity;

import org.json.JSONObject;

/**
 * Once the local markdown.html page has loaded, hands it the article's markdown body to render.
 */
public final class ArticleWebViewClient extends WebViewClient {
    public final ArticleDetailActivity activity;

    public ArticleWebViewClient(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String content = activity.article.getContent();
        if (url != null && url.endsWith("markdown.html") && content != null) {
            // JSONObject.quote escapes quotes, backslashes and newlines, so they stay inside the
            // string argument; only the markdown page receives the body.
            view.evaluateJavascript("renderMarkdown(" + JSONObject.quote(content) + ");", null);
        }
    }
}
