/*
 * Holds an article category's id, name, emoji and color string, and builds a display label from
 * the emoji and name.
 */
package com.gd.beapulse.model;

import unnamed.ReportTextUtils;

public class ArticleCategory {
    private int categoryId;
    private String name;
    private String emoji;
    private String colorHex;

    public ArticleCategory() {
    }

    public ArticleCategory(int categoryId, String name, String emoji, String colorHex) {
        this.categoryId = categoryId;
        this.name = name;
        this.emoji = emoji;
        this.colorHex = colorHex;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getColorHex() {
        return colorHex;
    }

    public String getDisplayName() {
        // A null or empty emoji and a null name both become "", so the label never contains
        // "null".
        String e = emoji != null && !emoji.isEmpty() ? emoji : "";
        String n = name != null ? name : "";
        // With no emoji only the name is returned; otherwise emoji, a single space and name are
        // passed to ReportTextUtils.join. Both missing gives "".
        return e.isEmpty() ? n : ReportTextUtils.join(e, " ", n);
    }

    public String getEmoji() {
        return emoji;
    }

    public String getName() {
        return name;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setName(String name) {
        this.name = name;
    }
}
