/*
 * Rebuilds an ArticleItem from intent extras written by createIntent, then fills the detail screen
 * with title, optional summary, banner, a WebView body and an optional product card. The article
 * travels as separate extras, so every key written in createIntent must be read back under the
 * same name in onCreate. A banner URL is loaded directly through Glide. Without one, the category
 * placeholder resource is loaded with a signature built from the app version and the night-mode
 * bits, so cached renders differ when either changes. openWechatLink tries the WeChat app first
 * and falls back to any app that can view the link.
 */
package com.gd.beapulse.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gd.beapulse.R;
import com.gd.beapulse.model.ArticleItem;
import com.gd.beapulse.ui.base.BaseThemedActivity;

import java.util.UUID;

import unnamed.ArticleClickListener;
import unnamed.ArticleWebViewClient;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.KeyFormat;
import unnamed.SignatureCache;
import unnamed.UiModeKey;
import androidx.core.view.ViewCompat;
import unnamed.WechatLinkClickListener;

/**
 * 文章详情页
 * <p>
 * 布局结构：
 * 1. 封面图（banner 原图，或分类占位图）
 * 2. 标题
 * 3. 摘要
 * 4. Markdown 正文内容（WebView 渲染）
 * 5. 商品卡片 — 有商品时显示商品信息+跳转按钮
 * </p>
 */
public class ArticleDetailActivity extends BaseThemedActivity {

    public static final int NO_FLAGS = 0;
    public ArticleItem article;
    public WebView contentWebView;

    /**
     * Each key written here is read back in onCreate with the same name and type; adding a field
     * needs both sides.
     */
    public static Intent createIntent(Context context, ArticleItem article) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("article_id", article.getId());
        intent.putExtra("article_title", article.getTitle());
        intent.putExtra("article_summary", article.getSummary());
        intent.putExtra("article_content", article.getContent());
        intent.putExtra("article_source", article.getSource());
        intent.putExtra("article_date", article.getDate());
        intent.putExtra("article_heat", article.getHeat());
        intent.putExtra("article_category_id", article.getCategoryId());
        intent.putExtra("article_category_name", article.getCategoryName());
        intent.putExtra("article_wechat_url", article.getWechatArticleUrl());
        intent.putExtra("article_banner_url", article.getBannerImageUrl());
        intent.putExtra("article_is_recommended", article.isRecommended());
        // 商品信息透传（用于商品跳转）
        intent.putExtra("product_name", article.getProductName());
        intent.putExtra("product_price", article.getProductPrice());
        intent.putExtra("product_image_url", article.getProductImageUrl());
        intent.putExtra("product_wechat_url", article.getProductWechatUrl());
        intent.putExtra("product_desc", article.getProductDesc());
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        View rootLayout = findViewById(R.id.rootLayout);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new KeyFormat(5));

        article = new ArticleItem();
        // Missing extras fall back to 0, false or null, so an intent not built by createIntent
        // still yields an article with empty fields.
        article.setId(getIntent().getLongExtra("article_id", 0));
        article.setTitle(getIntent().getStringExtra("article_title"));
        article.setSummary(getIntent().getStringExtra("article_summary"));
        article.setContent(getIntent().getStringExtra("article_content"));
        article.setSource(getIntent().getStringExtra("article_source"));
        article.setDate(getIntent().getStringExtra("article_date"));
        article.setHeat(getIntent().getIntExtra("article_heat", 0));
        article.setCategoryId(getIntent().getIntExtra("article_category_id", 0));
        article.setCategoryName(getIntent().getStringExtra("article_category_name"));
        article.setWechatArticleUrl(getIntent().getStringExtra("article_wechat_url"));
        article.setBannerImageUrl(getIntent().getStringExtra("article_banner_url"));
        article.setRecommended(getIntent().getBooleanExtra("article_is_recommended", false));
        article.setProductName(getIntent().getStringExtra("product_name"));
        article.setProductPrice(getIntent().getStringExtra("product_price"));
        article.setProductImageUrl(getIntent().getStringExtra("product_image_url"));
        article.setProductWechatUrl(getIntent().getStringExtra("product_wechat_url"));
        article.setProductDesc(getIntent().getStringExtra("product_desc"));

        findViewById(R.id.btnBack).setOnClickListener(new ArticleClickListener(this, 3));

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(article.getTitle());

        TextView tvSummary = findViewById(R.id.tvSummary);
        String summary = article.getSummary();
        if (summary != null && !summary.isEmpty()) {
            tvSummary.setText(summary);
            tvSummary.setVisibility(View.VISIBLE);
        } else {
            tvSummary.setVisibility(View.GONE);
        }

        ImageView ivBanner = findViewById(R.id.ivBanner);
        String imageUrl = article.getBannerImageUrl();
        int categoryId = article.getCategoryId();
        // The category placeholder serves as the loading and error image for a URL banner, and as
        // the banner itself when there is no URL.
        int placeholderRes = ArticleItem.getImageResForCategory(categoryId);
        ivBanner.setVisibility(View.VISIBLE);
        // The same disk cache strategy, AUTOMATIC, is applied to the banner and the product image
        // loads.
        DiskCacheStrategy transition = DiskCacheStrategy.AUTOMATIC;
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(this)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes).centerCrop())
                    .diskCacheStrategy(transition)
                    .into(ivBanner);
        } else {
            RequestManager requestManager = Glide.with(this);
            RequestBuilder<Drawable> request = requestManager.asDrawable();
            // The drawable resource id is passed as an Object model and themed with this
            // activity's theme so themed attributes resolve.
            RequestBuilder<Drawable> modelRequest = request.load((Object) placeholderRes);
            Context requestContext = this;
            RequestBuilder<Drawable> themedRequest = modelRequest.theme(requestContext.getTheme());
            // 按应用版本号生成资源签名，取不到版本号时使用随机值
            String packageName = requestContext.getPackageName();
            // Cached per package name in SignatureCache, so the package info lookup runs only
            // until a key is stored.
            Key versionKey = SignatureCache.versionKeys.get(packageName);
            if (versionKey == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AppVersionSignature", "Cannot resolve info for" + requestContext.getPackageName(), e);
                    packageInfo = null;
                }
                // Uses versionCode when the package info is found; otherwise a random UUID, which
                // makes the signature unique to this process.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                ObjectKey newKey = new ObjectKey(version);
                // putIfAbsent returns the key another caller stored first, if any, so every caller
                // ends up using one shared key.
                versionKey = SignatureCache.versionKeys.putIfAbsent(packageName, newKey);
                if (versionKey == null) {
                    versionKey = newKey;
                }
            }
            // Masking with 0x30 keeps only the night-mode bits of uiMode, so light and dark
            // renders of the same placeholder get different cache signatures.
            int uiMode = requestContext.getResources().getConfiguration().uiMode & 0x30;
            themedRequest.signature(new UiModeKey(uiMode, versionKey))
                    .apply(new RequestOptions().centerCrop())
                    .diskCacheStrategy(transition)
                    .into(ivBanner);
        }

        // 初始化 WebView 渲染 markdown 正文
        contentWebView = findViewById(R.id.wvMarkdownContent);
        WebSettings wSettings = contentWebView.getSettings();
        // JavaScript and DOM storage are on for the markdown.html page; file access is on because
        // the page comes from the app's assets.
        wSettings.setJavaScriptEnabled(true);
        wSettings.setDomStorageEnabled(true);
        wSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes the WebView skip its HTTP cache and load content fresh each time.
        wSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        contentWebView.setBackgroundColor(0);
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setHorizontalScrollBarEnabled(false);
        // The client receives this activity, whose public article field holds the markdown text;
        // only the page itself is loaded here.
        contentWebView.setWebViewClient(new ArticleWebViewClient(this));

        String markdownContent = article.getContent();
        if (markdownContent != null && !markdownContent.isEmpty()) {
            contentWebView.loadUrl("file:///android_asset/markdown.html");
        } else {
            // With no body text, a centered grey "no content" message is shown inline instead of
            // the markdown page.
            String emptyHtml = "<p style='color:#888;text-align:center;padding:40px;'>" + getString(R.string.article_no_content) + "</p>";
            contentWebView.loadData(emptyHtml, "text/html", "UTF-8");
        }

        // ---- 商品卡片 ----
        View productCard = findViewById(R.id.productCard);
        // hasProduct decides whether the whole card is shown; inside it each field is then shown
        // or hidden on its own.
        if (!article.hasProduct()) {
            productCard.setVisibility(View.GONE);
        } else {
            productCard.setVisibility(View.VISIBLE);

            // 商品封面
            ImageView ivProduct = findViewById(R.id.ivProduct);
            String productImageUrl = article.getProductImageUrl();
            if (productImageUrl != null && !productImageUrl.isEmpty()) {
                Glide.with(this)
                        .load(productImageUrl)
                        .apply(new RequestOptions().placeholder(new ColorDrawable(0xFFF0F0F0)).error(new ColorDrawable(0xFFF5F5F5)).centerCrop())
                        .diskCacheStrategy(transition)
                        .into(ivProduct);
            } else {
                // Only the image is hidden; the name, description, price and button stay visible.
                ivProduct.setVisibility(View.GONE);
            }

            // 商品名
            ((TextView) findViewById(R.id.tvProductName)).setText(article.getProductName());

            // 商品描述
            TextView tvDesc = findViewById(R.id.tvProductDesc);
            String productDesc = article.getProductDesc();
            if (productDesc != null && !productDesc.isEmpty()) {
                tvDesc.setText(productDesc);
                tvDesc.setVisibility(View.VISIBLE);
            } else {
                tvDesc.setVisibility(View.GONE);
            }

            // 商品价格
            TextView tvPrice = findViewById(R.id.tvProductPrice);
            String productPrice = article.getProductPrice();
            if (productPrice != null && !productPrice.isEmpty()) {
                // Any ¥ already present is removed before one is prefixed, so "29.9" and "¥29.9"
                // both show "¥29.9"; a missing price shows "-".
                tvPrice.setText("¥" + productPrice.replace("¥", ""));
            } else {
                tvPrice.setText("-");
            }

            // 跳转按钮
            Button btnBuy = findViewById(R.id.btnBuyWechat);
            String productWechatUrl = article.getProductWechatUrl();
            if (productWechatUrl != null && !productWechatUrl.isEmpty()) {
                // With a product link the button opens it; without one it gets the plain article
                // listener with action 4.
                btnBuy.setOnClickListener(new WechatLinkClickListener(this, 1, productWechatUrl));
            } else {
                btnBuy.setOnClickListener(new ArticleClickListener(this, 4));
            }
        }
    }

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    /**
     * 优先用微信打开链接，失败时交给系统默认应用
     *
     * @param context 上下文
     * @param rawUrl  要打开的链接
     */
    public static void openWechatLink(Context context, String rawUrl) {
        try {
            Intent jumpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl));
            // setPackage limits the view intent to the WeChat app; if WeChat is not installed,
            // startActivity throws ActivityNotFoundException, which leads to the fallback.
            jumpIntent.setPackage("com.tencent.mm");
            context.startActivity(jumpIntent);
        } catch (ActivityNotFoundException e) {
            // 未安装微信，尝试用默认应用打开
            try {
                Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl));
                // Without a package, the system picks any app that can view the URI.
                context.startActivity(fallbackIntent);
            } catch (Exception ex) {
                // Reached when no app can handle the link either, so the user sees a failure toast
                // instead of a crash.
                Toast.makeText(context, context.getString(R.string.open_link_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
