/*
 * A Callable that a repository can run on an executor. call reads the current user, then deletes
 * through the DAO type that its kind names. The repository's dao must be of that type, else the
 * cast throws ClassCastException.
 */
package unnamed;

import com.gd.beapulse.data.dao.DietDao;
import com.gd.beapulse.data.dao.ExerciseDao;
import com.gd.beapulse.data.dao.MedicationDao;
import com.gd.beapulse.data.dao.WeightDao;

import java.util.concurrent.Callable;

/**
 * Deletes the logged-in user's records from one time (included) to another (excluded), chosen by
 * kind: 0 diet, 1 exercise, 2 medication, 3 weight. Returns null.
 */
public final class RangeDeleteTask implements Callable {
    public final BaseRepository repository;

    public final String startTime;

    public final String endTime;

    public final int kind;

    public RangeDeleteTask(BaseRepository repository, String startTime, String endTime, int kind) {
        this.repository = repository;
        this.startTime = startTime;
        this.endTime = endTime;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // The user id is read when call runs, so the range applies to whoever is logged in at that
        // moment.
        String userId = AppConfig.getCurrentUserId();
        switch (this.kind) {
            case 0:
                ((DietDao) this.repository.dao).deleteByTimeRange(userId, this.startTime, this.endTime);
                // Each branch returns null, so callers learn only whether call threw.
                return null;
            case 1:
                ((ExerciseDao) this.repository.dao).deleteByTimeRange(userId, this.startTime, this.endTime);
                return null;
            case 2:
                ((MedicationDao) this.repository.dao).deleteByTimeRange(userId, this.startTime, this.endTime);
                return null;
            // Any kind other than 0 to 2 goes to the weight DAO.
            default:
                ((WeightDao) this.repository.dao).deleteByTimeRange(userId, this.startTime, this.endTime);
                return null;
        }
    }
}
