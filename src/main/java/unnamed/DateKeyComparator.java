/*
 * A raw Comparator whose kind, fixed at construction, picks both the type the casts expect and the
 * field that is compared. Comparing these zero-padded strings lexically gives date order.
 */
package unnamed;

import com.gd.beapulse.data.entity.BloodPressureDailyRecord;
import com.gd.beapulse.data.entity.GlucoseDailyRecord;
import com.gd.beapulse.data.entity.UricAcidDailyRecord;
import com.gd.beapulse.data.entity.WeightRecord;

import java.util.Comparator;

/**
 * Ascending date order for several lists: kinds 0 and 1 day keys (yyyy-MM-dd), 4 glucose, 5 blood
 * pressure and 6 uric-acid daily rows by date, 7 weight records by time.
 */
public final class DateKeyComparator implements Comparator {
    public final int kind;

    public DateKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Kinds 0 and 1, and every unlisted kind, use the String branch; a list of the wrong
        // element type fails with ClassCastException.
        switch (this.kind) {
            case 4:
                return ((GlucoseDailyRecord) a).getDate().compareTo(((GlucoseDailyRecord) b).getDate());
            case 5:
                return ((BloodPressureDailyRecord) a).getDate().compareTo(((BloodPressureDailyRecord) b).getDate());
            case 6:
                return ((UricAcidDailyRecord) a).getDate().compareTo(((UricAcidDailyRecord) b).getDate());
            case 7:
                // Weight records compare by their full time string, so two on the same day are
                // ordered by time of day.
                return ((WeightRecord) a).getTime().compareTo(((WeightRecord) b).getTime());
            default:
                return ((String) a).compareTo((String) b);
        }
    }
}
