/*
 * Wraps one quota check so that an executor can run it and return the answer as the Callable
 * result.
 */
package unnamed;

import com.gd.beapulse.data.entity.QuotaUsageEntity;

import java.util.concurrent.Callable;

/** Quota step on a worker thread, by kind: 1 counts one photo recognition (vision) use and answers whether it was allowed. */
public final class RepositoryCallback implements Callable {
    public final int kind;
    public final QuotaChecker checker;

    public RepositoryCallback(int kind, QuotaChecker checker) {
        this.kind = kind;
        this.checker = checker;
    }

    @Override
    public final Object call() {
        // The switch has only a default branch, so every kind asks the checker for a vision use.
        switch (this.kind) {
            default:
                return checker.tryConsume(QuotaUsageEntity.TYPE_VISION);
        }
    }
}
