package unnamed;

import com.gd.beapulse.data.entity.BloodPressureDailyRecord;
import com.gd.beapulse.data.entity.GlucoseDailyRecord;
import com.gd.beapulse.data.entity.UricAcidDailyRecord;
import com.gd.beapulse.data.entity.WeightRecord;

import java.util.Comparator;

/**
 * Orders by date text ("yyyy-MM-dd..." compares in time order). 0 and 1: the export's day keys,
 * oldest first. 4, 5, 6: the daily glucose, blood-pressure and uric-acid rows, newest first.
 * 7: weight records by time, oldest first, for the chart. A null date counts as empty.
 */
public final class DateKeyComparator implements Comparator {
    public final int kind;

    public DateKeyComparator(int kind) {
        this.kind = kind;
    }

    private static int compareText(String a, String b) {
        return (a != null ? a : "").compareTo(b != null ? b : "");
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 4:
                return compareText(((GlucoseDailyRecord) o2).getDate(), ((GlucoseDailyRecord) o1).getDate());
            case 5:
                return compareText(((BloodPressureDailyRecord) o2).getDate(), ((BloodPressureDailyRecord) o1).getDate());
            case 6:
                return compareText(((UricAcidDailyRecord) o2).getDate(), ((UricAcidDailyRecord) o1).getDate());
            case 7:
                return compareText(((WeightRecord) o1).getTime(), ((WeightRecord) o2).getTime());
            default:
                return compareText((String) o1, (String) o2);
        }
    }
}
