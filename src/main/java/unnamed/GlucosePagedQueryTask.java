/*
 * Runs on whatever thread the caller submits it to. The offset is page times pageSize, so page 2
 * with size 20 skips 40 rows and returns at most 20.
 */
package unnamed;

import com.gd.beapulse.data.dao.GlucoseDao;

import java.util.concurrent.Callable;

/**
 * One page of the logged-in user's glucose records, newest first; page 0 is the newest.
 */
public final class GlucosePagedQueryTask implements Callable {
    public final GlucoseRepository repository;

    public final int page;

    public final int pageSize;

    public GlucosePagedQueryTask(GlucoseRepository repository, int page, int pageSize) {
        this.repository = repository;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final Object call() {
        return ((GlucoseDao) this.repository.dao).getRecordsPaged(AppConfig.getCurrentUserId(), this.pageSize, this.page * this.pageSize);
    }
}
