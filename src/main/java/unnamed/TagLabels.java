/*
 * Maps stored label strings to string resource ids so that saved tags, statuses, activity and
 * medication names can be shown in the current locale. The table is filled once in the static
 * initializer, with each FipsMode.putTwoEntries call passing two label and resource pairs and the
 * last entry added directly. localize looks a key up and falls back to the raw key when the table
 * has no entry for it.
 */
package unnamed;

import android.content.Context;

import com.gd.beapulse.R;

import java.util.HashMap;

public abstract class TagLabels {

    /**
     * Raw map whose keys are label strings and whose values localize casts to Integer resource
     * ids.
     */
    public static final HashMap LABELS;

    static {
        LABELS = new HashMap<>();
        FipsMode.putTwoEntries(R.string.tag_fasting_glucose, LABELS, "早餐前血糖", R.string.tag_breakfast_post, "早餐后血糖");
        FipsMode.putTwoEntries(R.string.tag_lunch_pre, LABELS, "午餐前血糖", R.string.tag_lunch_post, "午餐后血糖");
        FipsMode.putTwoEntries(R.string.tag_dinner_pre, LABELS, "晚餐前血糖", R.string.tag_dinner_post, "晚餐后血糖");
        FipsMode.putTwoEntries(R.string.period_morning, LABELS, "早上", R.string.slot_noon, "中午");
        FipsMode.putTwoEntries(R.string.period_evening, LABELS, "晚上", R.string.tag_sport_morning, "早上运动");
        FipsMode.putTwoEntries(R.string.tag_sport_afternoon, LABELS, "中午运动", R.string.tag_sport_evening, "晚上运动");
        FipsMode.putTwoEntries(R.string.tag_medication_morning, LABELS, "早上用药", R.string.tag_medication_noon, "中午用药");
        FipsMode.putTwoEntries(R.string.tag_medication_evening, LABELS, "晚上用药", R.string.tag_breakfast_pre, "早餐");
        FipsMode.putTwoEntries(R.string.tag_snack_morning, LABELS, "上午加餐", R.string.tag_lunch_meal, "午餐");
        FipsMode.putTwoEntries(R.string.tag_snack_afternoon, LABELS, "下午加餐", R.string.tag_dinner_meal, "晚餐");
        FipsMode.putTwoEntries(R.string.tag_snack_evening, LABELS, "晚上加餐", R.string.status_low, "偏低");
        FipsMode.putTwoEntries(R.string.status_normal, LABELS, "正常", R.string.status_high, "偏高");
        FipsMode.putTwoEntries(R.string.tag_manual, LABELS, "手动录入", R.string.tag_weight, "空腹体重");
        FipsMode.putTwoEntries(R.string.sport_walk, LABELS, "散步", R.string.sport_brisk_walk, "快走");
        FipsMode.putTwoEntries(R.string.sport_jog, LABELS, "慢跑", R.string.sport_cycle, "骑车");
        FipsMode.putTwoEntries(R.string.sport_swim, LABELS, "游泳", R.string.sport_rope_jump, "跳绳");
        FipsMode.putTwoEntries(R.string.sport_yoga, LABELS, "瑜伽", R.string.sport_tai_chi, "太极");
        FipsMode.putTwoEntries(R.string.sport_hiking, LABELS, "登山", R.string.sport_aerobics, "健身操");
        FipsMode.putTwoEntries(R.string.sport_square_dance, LABELS, "广场舞", R.string.sport_stairs, "爬楼梯");
        FipsMode.putTwoEntries(R.string.sport_strength, LABELS, "力量训练", R.string.sport_ball, "球类运动");
        FipsMode.putTwoEntries(R.string.sport_other, LABELS, "其他", R.string.med_type_pill, "吃药");
        FipsMode.putTwoEntries(R.string.med_type_injection, LABELS, "打针", R.string.glucose, "血糖");
        FipsMode.putTwoEntries(R.string.blood_pressure, LABELS, "血压", R.string.uric_acid, "尿酸");
        FipsMode.putTwoEntries(R.string.medication_label, LABELS, "用药", R.string.exercise, "运动");
        FipsMode.putTwoEntries(R.string.diet, LABELS, "饮食", R.string.weight, "体重");
        FipsMode.putTwoEntries(R.string.health_profile_male, LABELS, "男", R.string.health_profile_female, "女");
        LABELS.put("未设置", R.string.health_profile_unset);
    }

    /**
     * A null key gives null. A key with no entry is returned unchanged, so unknown or free-form
     * labels still display. A known key is resolved through ctx.getString in the current locale.
     */
    public static String localize(Context ctx, String key) {
        if (key == null) {
            return null;
        }
        Integer resId = (Integer) LABELS.get(key);
        if (resId == null) {
            return key;
        }
        return ctx.getString(resId.intValue());
    }
}
