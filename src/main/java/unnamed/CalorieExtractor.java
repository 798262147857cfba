/*
 * Maps a record to its calorie count for int-based aggregation. The kind fixed at construction
 * picks the record type.
 */
package unnamed;

import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;

import java.util.function.ToIntFunction;

/**
 * 取记录的卡路里：kind 为 0 时按运动记录读取，其余按饮食记录读取。
 */
public final class CalorieExtractor implements ToIntFunction {
    public final int kind;

    public CalorieExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object record) {
        switch (kind) {
            case 0:
                return ((ExerciseRecord) record).getCalories();
            // Every kind other than 0, including negative values, casts to DietRecord, so a record
            // of the wrong type throws ClassCastException.
            default:
                return ((DietRecord) record).getCalories();
        }
    }
}
