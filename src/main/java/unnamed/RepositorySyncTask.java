/*
 * An executor runs call, and the waiting caller gets the dao's answer: the record list for kind 2
 * and null for every write and delete. The argument's type follows the kind and is cast without a
 * check: a List for 0, a record for 1, and a date or time String for 2 to 7. The user id is read
 * when call runs, not when the task is built, so a user switch in between changes whose records
 * are read or deleted.
 */
package unnamed;

import com.gd.beapulse.data.dao.BloodPressureDao;
import com.gd.beapulse.data.dao.DietDao;
import com.gd.beapulse.data.dao.ExerciseDao;
import com.gd.beapulse.data.dao.MedicationDao;
import com.gd.beapulse.data.dao.UricAcidDao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * One repository call for a caller that waits on the result, chosen by kind: 0 inserts a list,
 * 1 inserts a record, 2 reads the user's records of a date, 3 to 7 delete the user's record at
 * an exact time (3 blood pressure, 4 diet, 5 exercise, 6 medication, 7 uric acid).
 */
public final class RepositorySyncTask implements Callable {
    public final BaseRepository repository;

    public final Object arg;

    public final int kind;

    public RepositorySyncTask(BaseRepository repository, Object arg, int kind) {
        this.repository = repository;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        BaseRepository repository = this.repository;
        switch (this.kind) {
            case 0:
                // A non-List argument throws ClassCastException here. insertAll finishes before
                // any onInserted runs, so all records are written before the hook sees them; an
                // empty list writes nothing and calls no hook.
                List records = (List) this.arg;
                repository.dao.insertAll(records);
                for (Object record : records) {
                    repository.onInserted(record);
                }
                return null;
            case 1:
                repository.dao.insert(this.arg);
                repository.onInserted(this.arg);
                return null;
            case 2:
                return repository.dao.getRecordsByDateAndUser(AppConfig.getCurrentUserId(), (String) this.arg);
            // Kinds 3 to 7 cast the shared dao to one type, so a kind 3 task on a repository whose
            // dao is not a BloodPressureDao throws ClassCastException.
            case 3:
                ((BloodPressureDao) repository.dao).deleteByExactTime(AppConfig.getCurrentUserId(), (String) this.arg);
                return null;
            case 4:
                ((DietDao) repository.dao).deleteByExactTime(AppConfig.getCurrentUserId(), (String) this.arg);
                return null;
            case 5:
                ((ExerciseDao) repository.dao).deleteByExactTime(AppConfig.getCurrentUserId(), (String) this.arg);
                return null;
            case 6:
                ((MedicationDao) repository.dao).deleteByExactTime(AppConfig.getCurrentUserId(), (String) this.arg);
                return null;
            // Any kind above 6 lands here and deletes through the uric acid dao.
            default:
                ((UricAcidDao) repository.dao).deleteByExactTime(AppConfig.getCurrentUserId(), (String) this.arg);
                return null;
        }
    }
}
