/*
 * Records one user's membership: a status code, a paid expiry and a trial end, both as millisecond
 * timestamps compared against System.currentTimeMillis. isMember needs both the "member" code and
 * a future expiry, isTrial looks only at trialEndTime, and isVip is true when either holds. The
 * answers therefore change as time passes without any field being written.
 */
package com.gd.beapulse.data.entity;

import java.io.Serializable;

/**
 * 用户会员实体类。
 */
public class UserMemberEntity implements Serializable {

    /** 会员状态：无会员 */
    public static final String STATUS_NONE = "none";
    /** 会员状态：试用期 */
    public static final String STATUS_TRIAL = "trial";
    /** 会员状态：付费会员 */
    public static final String STATUS_MEMBER = "member";

    /** 自增主键 */
    private long id;

    /** 用户ID */
    private String userId = "default_user";

    /**
     * 会员状态：
     * - none: 无会员
     * - trial: 试用期
     * - member: 付费会员
     */
    private String status = STATUS_NONE;

    /** 会员到期时间戳（0 = 无会员） */
    private long expireTime = 0;

    /** 免费试用结束时间戳（0 = 无试用） */
    private long trialEndTime = 0;

    /** 开通渠道 */
    private String source = "";

    /** 最后更新时间戳 */
    private long updatedAt = 0;

    // ===== Getter/Setter =====

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getStatus() { return status; }

    /**
     * Any string is accepted; isMember matches only the exact text "member".
     */
    public void setStatus(String status) { this.status = status; }

    public long getExpireTime() { return expireTime; }

    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }

    public long getTrialEndTime() { return trialEndTime; }

    public void setTrialEndTime(long trialEndTime) { this.trialEndTime = trialEndTime; }

    public String getSource() { return source; }

    public void setSource(String source) { this.source = source; }

    public long getUpdatedAt() { return updatedAt; }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    // ===== 会员判断方法 =====

    /**
     * 判断用户是否为付费会员
     * - status = "member" 且 未过期
     */
    public boolean isMember() {
        // Example: status "member" with expireTime one second in the past gives false, and the
        // stored status is not changed to match.
        return STATUS_MEMBER.equals(status)
                && expireTime > System.currentTimeMillis();
    }

    /**
     * 判断用户是否在试用期内
     * - trialEndTime > 当前时间
     */
    public boolean isTrial() {
        // Ignores status, so a future trialEndTime counts even while status is "none" or "member";
        // the default 0 gives false.
        return trialEndTime > System.currentTimeMillis();
    }

    /**
     * 判断用户是否享有 VIP 权益（试用期或付费会员均可享受）
     */
    public boolean isVip() {
        return isMember() || isTrial();
    }
}
