/*
 * Mode 0 passes each task to ArchTaskExecutor's disk-IO executor. Any other mode runs it at once
 * on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final int mode;

    public MainThreadExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable r) {
        switch (this.mode) {
            case 0:
                androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnDiskIO(r);
                break;
            default:
                r.run();
                break;
        }
    }
}
