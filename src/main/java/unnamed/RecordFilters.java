/*
 * Keeps, in their original order, the days that have at least one filled slot for the chosen tab;
 * the input list itself is not modified.
 */
package unnamed;

import android.text.TextUtils;

import com.gd.beapulse.data.entity.GlucoseDailyRecord;

import java.util.ArrayList;

/** The records tab's day list: only the days that hold a value of the tab's own type. */
public final class RecordFilters {
    private RecordFilters() {
    }

    /**
     * Every element must be a GlucoseDailyRecord or the cast throws; an empty list gives an empty
     * result.
     */
    public static ArrayList filterByTab(ArrayList days, String tabName) {
        ArrayList result = new ArrayList();
        for (Object item : days) {
            GlucoseDailyRecord d = (GlucoseDailyRecord) item;
            String[] values;
            // tabName is matched against the tab titles for medication, weight, exercise and diet,
            // and each reads its own slots. Any other name, the glucose tab included, reads the
            // six glucose slots. It must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (tabName) {
                case "用药":
                    values = new String[]{d.getMedMorning(), d.getMedNoon(), d.getMedEvening()};
                    break;
                case "体重":
                    values = new String[]{d.getWeightMorning(), d.getWeightNoon(), d.getWeightEvening()};
                    break;
                case "运动":
                    values = new String[]{d.getSportMorning(), d.getSportNoon(), d.getSportEvening()};
                    break;
                case "饮食":
                    values = new String[]{d.getBreakfast(), d.getSnack1(), d.getLunch(), d.getSnack2(), d.getDinner(), d.getSnack3()};
                    break;
                default:
                    values = new String[]{d.getFasting(), d.getBreakfastPost(), d.getLunchPre(), d.getLunchPost(), d.getDinnerPre(), d.getDinnerPost()};
                    break;
            }
            // One filled slot is enough. TextUtils.isEmpty treats both null and "" as empty, and
            // the break adds each day at most once.
            for (String v : values) {
                if (!TextUtils.isEmpty(v)) {
                    result.add(d);
                    break;
                }
            }
        }
        return result;
    }
}
