/*
 * A click listener with a kind switch. Only kind 1 acts: it casts target to ArticleDetailActivity
 * and passes the url fixed at construction.
 */
package unnamed;

import android.view.View;

import com.gd.beapulse.ui.activity.ArticleDetailActivity;

/**
 * Case 1: the detail screen's buy button opens the product link in WeChat, else in the browser.
 */
public final class WechatLinkClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final String url;

    public WechatLinkClickListener(Object target, int kind, String url) {
        this.target = target;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 1:
                ArticleDetailActivity.openWechatLink((ArticleDetailActivity) this.target, url);
                return;
            // Every other kind ignores the click.
            default:
                return;
        }
    }
}
