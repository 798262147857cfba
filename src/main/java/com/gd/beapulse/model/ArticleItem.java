/*
 * Holds an article's display data plus optional product, banner and link fields. The two static
 * switches map category ids 0–6 to drawable and color resource ids, and getImageRes uses the
 * drawable map only when no banner URL is set. The nine-argument constructor delegates with
 * recommended false; the no-argument one leaves every field at its default for setters to fill.
 * Each has* check treats null and empty strings alike.
 */
package com.gd.beapulse.model;

import com.gd.beapulse.R;

public class ArticleItem {
    /**
     * No constructor sets id; it stays 0 until setId is called.
     */
    private long id;
    private String categoryName;
    private String title;
    private String summary;
    private String content;
    /**
     * Stored exactly as given; changing categoryId does not recompute it from
     * getIndicatorColorForCategory.
     */
    private int indicatorColor;
    private String source;
    private String date;
    private int heat;
    private int categoryId;
    private boolean recommended;

    /**
     * hasProduct looks only at productName; the other product fields are not checked.
     */
    private String productName;
    private String productDesc;
    private String productPrice;
    private String productImageUrl;
    private String productWechatUrl;
    /**
     * A non-empty value makes getImageRes return 0 in place of a category drawable.
     */
    private String bannerImageUrl;
    private String wechatArticleUrl;
    /**
     * Only the setter changes this; both constructors leave it false.
     */
    private boolean featured;

    public ArticleItem(int categoryId, String categoryName, String title, String summary, String content, int indicatorColor, String source, String date, int heat) {
        // Same as the ten-argument constructor with recommended false.
        this(categoryId, categoryName, title, summary, content, indicatorColor, source, date, heat, false);
    }

    public ArticleItem() {
    }

    public ArticleItem(int categoryId, String categoryName, String title, String summary, String content, int indicatorColor, String source, String date, int heat, boolean recommended) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.title = title;
        this.summary = summary;
        this.content = content;
        this.indicatorColor = indicatorColor;
        this.source = source;
        this.date = date;
        this.heat = heat;
        this.recommended = recommended;
    }

    /**
     * Ids 0–6 each have a drawable; any other id, negative ones included, gets the default. For
     * example, 4 gives the diet drawable.
     */
    public static int getImageResForCategory(int categoryId) {
        switch (categoryId) {
            case 0:
                return R.drawable.bg_article_glucose;
            case 1:
                return R.drawable.bg_article_bp;
            case 2:
                return R.drawable.bg_article_ua;
            case 3:
                return R.drawable.bg_article_exercise;
            case 4:
                return R.drawable.bg_article_diet;
            case 5:
                return R.drawable.bg_article_weight;
            case 6:
                return R.drawable.bg_article_medication;
            default:
                return R.drawable.bg_article_default;
        }
    }

    /**
     * Returns a color resource id, not a resolved color int. Ids 0 and any unknown id share
     * colorPrimary; 2 gives the yellow indicator.
     */
    public static int getIndicatorColorForCategory(int categoryId) {
        switch (categoryId) {
            case 0:
                return R.color.colorPrimary;
            case 1:
                return R.color.palette_indicator_bp;
            case 2:
                return R.color.palette_indicator_yellow;
            case 3:
                return R.color.palette_exercise_card_accent;
            case 4:
                return R.color.palette_diet_card_accent;
            case 5:
                return R.color.palette_weight_card_accent;
            case 6:
                return R.color.palette_medication_card_accent;
            default:
                return R.color.colorPrimary;
        }
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getHeat() {
        return heat;
    }

    public long getId() {
        return id;
    }

    public int getImageRes() {
        // 0 is never a valid resource id, so callers can tell a remote banner apart. With no
        // banner and categoryId 3 this returns the exercise drawable.
        return hasRemoteImage() ? 0 : getImageResForCategory(categoryId);
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductWechatUrl() {
        return productWechatUrl;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getWechatArticleUrl() {
        return wechatArticleUrl;
    }

    public boolean hasProduct() {
        // Null and empty both count as no product.
        return productName != null && !productName.isEmpty();
    }

    public boolean hasRemoteImage() {
        // Null and empty both count as no banner, so the category drawable is used.
        return bannerImageUrl != null && !bannerImageUrl.isEmpty();
    }

    public boolean hasWechatLink() {
        // Null and empty both count as no link.
        return wechatArticleUrl != null && !wechatArticleUrl.isEmpty();
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        // Changing this switches getImageRes between 0 and the category drawable.
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setCategoryId(int categoryId) {
        // Does not update categoryName or indicatorColor; set them separately to keep them
        // consistent.
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductWechatUrl(String productWechatUrl) {
        this.productWechatUrl = productWechatUrl;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWechatArticleUrl(String wechatArticleUrl) {
        this.wechatArticleUrl = wechatArticleUrl;
    }
}
