/*
 * Wraps one repository operation as a Callable for an executor. The delete path reads the current
 * user id when call runs, not when the task is built.
 */
package unnamed;

import com.gd.beapulse.data.dao.GlucoseDao;

import java.util.concurrent.Callable;

/**
 * Glucose records of the logged-in user between two times, chosen by kind: 0 reads them (both
 * ends included), 1 deletes them (end excluded) and returns null.
 */
public final class GlucoseRangeTask implements Callable {
    public final GlucoseRepository repository;

    public final String start;

    public final String end;

    public final int kind;

    public GlucoseRangeTask(GlucoseRepository repository, String start, String end, int kind) {
        this.repository = repository;
        this.start = start;
        this.end = end;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Reading goes through the repository's sync method, while deletion calls the DAO
                // directly.
                return this.repository.getRecordsByTimeRangeSync(this.start, this.end);
            default:
                ((GlucoseDao) this.repository.dao).deleteByDateRange(AppConfig.getCurrentUserId(), this.start, this.end);
                return null;
        }
    }
}
