/*
 * Makes threads named after a base name plus a running count, with daemon status fixed per
 * factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the app's executors. The int form picks the name by the pool's owner:
 * 2 CalorieCalculator's single thread, 3 its cached pool, 4 CloudSyncManager's sync thread.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;
    public final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(int kind) {
        // Only 2 and 3 are matched; 4 and every other value fall through to CloudSyncManager.
        switch (kind) {
            case 2:
                this.name = "CalorieCalculator-single";
                break;
            case 3:
                this.name = "CalorieCalculator-pool";
                break;
            default:
                this.name = "CloudSyncManager";
                break;
        }
        // The int form always makes non-daemon threads.
        this.daemon = false;
    }

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet starts at 1 for each factory, so the third thread of the kind 3 pool is
        // named CalorieCalculator-pool-3.
        Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
