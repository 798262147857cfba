/*
 * Wraps one tag-filtered range delete as a Callable so it can be handed to an executor; nothing
 * touches the database until call runs.
 */
package unnamed;

import com.gd.beapulse.data.dao.GlucoseDao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes the logged-in user's glucose records from one time (included) to another (excluded)
 * whose tag is one of the given tags; returns null.
 */
public final class GlucoseTagRangeDeleteTask implements Callable {
    public final GlucoseRepository repository;

    public final String startDate;

    public final String endDate;

    public final List<String> tags;

    public GlucoseTagRangeDeleteTask(GlucoseRepository repository, String startDate, String endDate, List<String> tags) {
        this.repository = repository;
        this.startDate = startDate;
        this.endDate = endDate;
        this.tags = tags;
    }

    /**
     * The user id is read from AppConfig when call runs, not at construction, so a queued task
     * deletes for whoever is signed in at that moment; null is the only result.
     */
    @Override
    public final Object call() {
        ((GlucoseDao) this.repository.dao).deleteByDateRangeAndTags(AppConfig.getCurrentUserId(), this.startDate, this.endDate, this.tags);
        return null;
    }
}
