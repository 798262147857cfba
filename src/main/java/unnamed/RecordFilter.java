/*
 * A single Function whose behaviour the kind sets at construction. Kind 1 ignores its argument and
 * returns a new empty ArrayList. The other kinds cast the argument to one record type and return
 * its time. Kinds 3 to 7, 9 and anything above 10 all take the weight branch, so passing any other
 * record type with those kinds throws ClassCastException.
 */
package unnamed;

import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.WeightRecord;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Function shared by several callers: kind 1 makes a new group list (computeIfAbsent), the other
 * kinds read a record's time for BaseContentFragment.filterByRange.
 */
public final class RecordFilter implements Function {
    public final int kind;

    public RecordFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((BloodPressureRecord) obj).getTime();
            case 1:
                return new ArrayList();
            case 2:
                return ((DietRecord) obj).getTime();
            case 8:
                return ((GlucoseRecord) obj).getTime();
            case 10:
                return ((UricAcidRecord) obj).getTime();
            default:
                return ((WeightRecord) obj).getTime();
        }
    }
}
