package com.gd.beapulse.data.entity;

/**
 * 血糖状态枚举。
 * <p>
 * 统一管理血糖状态的显示（中文）和存储（英文），避免魔法字符串。<br>
 * 阈值：
 * <ul>
 *   <li>&lt; 3.9 mmol/L → 偏低</li>
 *   <li>3.9 ~ 7.8 mmol/L → 正常</li>
 *   <li>&gt; 7.8 mmol/L → 偏高</li>
 * </ul>
 * <p>
 * 存储编码（英文）：
 * <ul>
 *   <li>{@link #LOW}     → "low"</li>
 *   <li>{@link #NORMAL}  → "normal"</li>
 *   <li>{@link #HIGH}    → "high"</li>
 * </ul>
 */
public enum GlucoseStatus {

    /**
     * The code strings are persisted, so renaming one would make old rows fall back to NORMAL.
     */
    LOW("偏低", "low"),
    NORMAL("正常", "normal"),
    HIGH("偏高", "high");

    /** 正常血糖上限（mmol/L） */
    public static final float HIGH_THRESHOLD = 7.8f;

    /** 正常血糖下限（mmol/L） */
    public static final float LOW_THRESHOLD = 3.9f;

    private final String displayName;  // 中文显示名（界面用）
    private final String code;         // 英文存储编码

    GlucoseStatus(String displayName, String code) {
        this.displayName = displayName;
        this.code = code;
    }

    /**
     * 根据英文编码获取枚举（无匹配时返回 NORMAL）
     * @param code 英文编码
     */
    public static GlucoseStatus fromCode(String code) {
        if (code == null) return NORMAL;
        for (GlucoseStatus status : values()) {
            if (status.code.equals(code)) {
                return status;
            }
        }
        // Unknown and null codes both map to NORMAL, so a bad stored value is indistinguishable
        // from a normal reading.
        return NORMAL;
    }

    /**
     * 根据中文显示名获取枚举
     * @param name 中文状态名
     */
    public static GlucoseStatus fromDisplayName(String name) {
        if (name == null) return NORMAL;
        for (GlucoseStatus status : values()) {
            if (status.displayName.equals(name)) {
                return status;
            }
        }
        return NORMAL;
    }

    /**
     * 根据血糖数值自动判定状态
     * @param value 血糖数值 (mmol/L)
     */
    public static GlucoseStatus fromValue(float value) {
        // The boundaries are asymmetric: 3.9 is NORMAL, 7.8 is still NORMAL, and 7.81 is HIGH. NaN
        // fails both comparisons and lands in HIGH.
        if (value < LOW_THRESHOLD) {
            return LOW;
        } else if (value <= HIGH_THRESHOLD) {
            return NORMAL;
        } else {
            return HIGH;
        }
    }

    /** 获取英文存储编码 */
    public String getCode() { return code; }

    /** 获取中文显示名 */
    public String getDisplayName() { return displayName; }
}
