/*
 * Tracks, for one user and one day string, how many image-parsing and export actions were used
 * against their daily caps, starting at 0 of 3 and 0 of 2. getUsedByType and getLimitByType pick a
 * counter pair by type, so callers can compute remaining quota without branching on the type
 * themselves.
 */
package com.gd.beapulse.data.entity;

import java.io.Serializable;

/**
 * 用户每日配额使用实体类。
 * <p>
 * 记录用户按天使用图片解析/导出的配额使用量。
 */
public class QuotaUsageEntity implements Serializable {

    /** 配额类型：图片解析 */
    public static final String TYPE_VISION = "vision";
    /** 配额类型：数据导出 */
    public static final String TYPE_EXPORT = "export";

    /** 主键ID */
    private long id;

    /** 用户ID */
    private String userId = "default_user";

    /** 配额日期 */
    private String quotaDate;

    /** 图片解析配额：当天已使用次数 */
    private int visionUsed = 0;

    /** 图片解析配额：当天上限 */
    private int visionLimit = 3;

    /** 数据导出配额：当天已使用次数 */
    private int exportUsed = 0;

    /** 数据导出配额：当天上限 */
    private int exportLimit = 2;

    // ===== Getter/Setter =====

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getQuotaDate() { return quotaDate; }

    public void setQuotaDate(String quotaDate) { this.quotaDate = quotaDate; }

    public int getVisionUsed() { return visionUsed; }

    /**
     * No bound check here: the stored count is not compared with visionLimit, so the caller
     * decides when the cap is reached.
     */
    public void setVisionUsed(int visionUsed) { this.visionUsed = visionUsed; }

    public int getVisionLimit() { return visionLimit; }

    public void setVisionLimit(int visionLimit) { this.visionLimit = visionLimit; }

    public int getExportUsed() { return exportUsed; }

    public void setExportUsed(int exportUsed) { this.exportUsed = exportUsed; }

    public int getExportLimit() { return exportLimit; }

    public void setExportLimit(int exportLimit) { this.exportLimit = exportLimit; }

    /**
     * 获取指定配额类型的已使用数
     */
    public int getUsedByType(String quotaType) {
        // Any type other than exactly "vision", including null or a misspelling, falls through to
        // the export counter.
        return TYPE_VISION.equals(quotaType) ? visionUsed : exportUsed;
    }

    /**
     * 获取指定配额类型的上限
     */
    public int getLimitByType(String quotaType) {
        // Same fallback as getUsedByType. Example: on a fresh record, vision remaining is 3 - 0 =
        // 3, and an unknown type reports the export cap of 2.
        return TYPE_VISION.equals(quotaType) ? visionLimit : exportLimit;
    }
}
