/*
 * Wraps one medication upsert as a Callable whose call() passes the current user id and the stored
 * tag, type, name, time and record to the repository's DAO, then notifies
 * MedicationRepository.onUpserted.
 */
package unnamed;

import com.gd.beapulse.data.dao.MedicationDao;
import com.gd.beapulse.data.entity.MedicationRecord;

import java.util.concurrent.Callable;

public final class MedicationUpsertTask implements Callable {
    public final MedicationRepository repository;

    public final String tag;

    public final String type;

    public final String name;

    public final long timeMillis;

    public final MedicationRecord record;

    public MedicationUpsertTask(MedicationRepository repository, String tag, String type, String name, long timeMillis, MedicationRecord record) {
        this.repository = repository;
        this.tag = tag;
        this.type = type;
        this.name = name;
        this.timeMillis = timeMillis;
        this.record = record;
    }

    @Override
    public final Object call() {
        ((MedicationDao) this.repository.dao).upsertByDateTagAndType(AppConfig.getCurrentUserId(), this.tag, this.type, this.name, this.timeMillis, this.record); MedicationRepository.onUpserted(this.record); return null;
    }
}
