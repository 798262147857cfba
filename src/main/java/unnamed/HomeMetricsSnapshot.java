/*
 * Collects the Home figures in one blocking pass over the database. For glucose, blood pressure,
 * uric acid and weight it takes the first two records of the user's list as current and previous.
 * For exercise and diet it sums calories, and for medication it counts records, for today's and
 * yesterday's date strings. The result is a plain mutable holder the caller reads.
 */
package unnamed;

import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.WeightRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The Home cards' figures, read on the database thread and drawn by DispatchRunnable2 kind 27:
 * the latest reading of each measured metric with the one before it, and today's and yesterday's
 * exercise burn, diet intake and medication count.
 */
public final class HomeMetricsSnapshot {
    /**
     * Null when the user has no record of this kind; each previous field is null with fewer than
     * two records.
     */
    public GlucoseRecord glucose;
    public GlucoseRecord previousGlucose;
    public BloodPressureRecord bloodPressure;
    public BloodPressureRecord previousBloodPressure;
    public UricAcidRecord uricAcid;
    public UricAcidRecord previousUricAcid;
    public WeightRecord weight;
    public WeightRecord previousWeight;
    /**
     * Sums and counts start at 0, so a day with no records reads as 0 rather than missing.
     */
    public int exerciseCalories;
    public int previousExerciseCalories;
    public int dietCalories;
    public int previousDietCalories;
    public int medicationCount;
    public int previousMedicationCount;

    /** Reads the snapshot for one user; must run off the main thread. */
    public static HomeMetricsSnapshot load(AppDatabase db, String userId) {
        HomeMetricsSnapshot s = new HomeMetricsSnapshot();
        // The DAOs list a user's records newest first.
        List<GlucoseRecord> glucose = db.glucoseDao().getAllRecordsSyncByUser(userId);
        // An empty list leaves both fields null; a single record fills only the current one.
        s.glucose = glucose.size() > 0 ? glucose.get(0) : null;
        s.previousGlucose = glucose.size() > 1 ? glucose.get(1) : null;
        List<BloodPressureRecord> bp = db.bloodPressureDao().getAllRecordsSyncByUser(userId);
        s.bloodPressure = bp.size() > 0 ? bp.get(0) : null;
        s.previousBloodPressure = bp.size() > 1 ? bp.get(1) : null;
        List<UricAcidRecord> uric = db.uricAcidDao().getAllRecordsSyncByUser(userId);
        s.uricAcid = uric.size() > 0 ? uric.get(0) : null;
        s.previousUricAcid = uric.size() > 1 ? uric.get(1) : null;
        List<WeightRecord> weight = db.weightDao().getAllRecordsSyncByUser(userId);
        s.weight = weight.size() > 0 ? weight.get(0) : null;
        s.previousWeight = weight.size() > 1 ? weight.get(1) : null;

        // These yyyy-MM-dd strings are the date keys passed to the by-date queries below.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        String today = fmt.format(cal.getTime());
        // Calendar.add rolls over month and year ends, so on the first of a month yesterday is the
        // last day of the month before.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = fmt.format(cal.getTime());
        for (ExerciseRecord r : db.exerciseDao().getRecordsByDateAndUser(userId, today)) {
            // Plain int sums, e.g. two sessions of 120 and 80 kcal give 200.
            s.exerciseCalories += r.getCalories();
        }
        for (ExerciseRecord r : db.exerciseDao().getRecordsByDateAndUser(userId, yesterday)) {
            s.previousExerciseCalories += r.getCalories();
        }
        for (DietRecord r : db.dietDao().getRecordsByDateAndUser(userId, today)) {
            s.dietCalories += r.getCalories();
        }
        for (DietRecord r : db.dietDao().getRecordsByDateAndUser(userId, yesterday)) {
            s.previousDietCalories += r.getCalories();
        }
        // Counts records, not amounts: three medication entries today give 3.
        s.medicationCount = db.medicationDao().getRecordsByDateAndUser(userId, today).size();
        s.previousMedicationCount = db.medicationDao().getRecordsByDateAndUser(userId, yesterday).size();
        return s;
    }
}
