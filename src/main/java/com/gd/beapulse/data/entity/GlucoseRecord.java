/*
 * Holds one blood-glucose reading as text fields plus a stored status code, and converts between
 * that code and GlucoseStatus. autoSetStatus derives the code from the value through
 * WeightFormatter.parseNumber and GlucoseStatus.fromValue, while getStatusEnum and
 * getStatusDisplayName read it back through GlucoseStatus.fromCode, so a null or unknown code
 * shows as normal.
 */
package com.gd.beapulse.data.entity;

import java.io.Serializable;

import unnamed.WeightFormatter;

/**
 * 血糖记录实体类。
 * <p>
 * status 字段存储英文状态码（"low"/"normal"/"high"），
 * 可通过 {@link #getStatusDisplayName()} 获取中文显示。
 */
public class GlucoseRecord implements Serializable {

    private String userId = "default_user";  // 关联用户ID
    private long id;
    private String tag;
    private String time;
    private String value;
    /**
     * setStatus(String) stores any text unchecked; getStatusEnum maps anything other than "low",
     * "normal" or "high", null included, to NORMAL.
     */
    private String status;
    private String remark;

    public long getId() { return id; }

    /**
     * 获取血糖数值的数字形式
     */
    public Float getNumericValue() {
        // Returns whatever parseNumber yields, null included, so callers unboxing it must check
        // first.
        return WeightFormatter.parseNumber(value);
    }

    public String getRemark() { return remark; }

    /**
     * 获取存储的状态编码
     */
    public String getStatus() { return status; }

    /**
     * 获取状态的中文显示文本
     */
    public String getStatusDisplayName() { return getStatusEnum().getDisplayName(); }

    /**
     * 获取状态枚举
     */
    public GlucoseStatus getStatusEnum() { return GlucoseStatus.fromCode(status); }

    public String getTag() { return tag; }

    public String getTime() { return time; }

    public String getUserId() { return userId; }

    public String getValue() { return value; }

    public void setId(long id) { this.id = id; }

    public void setRemark(String remark) { this.remark = remark; }

    public void setTag(String tag) { this.tag = tag; }

    public void setTime(String time) { this.time = time; }

    public void setUserId(String userId) { this.userId = userId; }

    public void setValue(String value) { this.value = value; }

    /**
     * 根据血糖数值自动计算状态（数值无法解析时保持原状态）
     */
    public void autoSetStatus() {
        Float num = WeightFormatter.parseNumber(value);
        if (num != null) {
            // Example: if parseNumber gives 8.2, that is above 7.8, so status becomes "high";
            // exactly 7.8 stays "normal".
            this.status = GlucoseStatus.fromValue(num).getCode();
        }
    }

    /**
     * 用枚举 set status
     */
    public void setStatus(GlucoseStatus gs) { this.status = gs.getCode(); }

    public void setStatus(String status) { this.status = status; }
}
