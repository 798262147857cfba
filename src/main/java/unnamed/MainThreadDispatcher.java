/*
 * A Room invalidation observer for the given table names that runs the tracking LiveData's
 * invalidation runnable on the main thread. It runs the runnable directly when it is already on
 * the main thread and otherwise posts it through ArchTaskExecutor. The set of changed tables is
 * null-checked but not read.
 */
package unnamed;

import android.os.Looper;

import java.util.Set;

public final class MainThreadDispatcher extends androidx.room.InvalidationTracker.Observer {
    public final androidx.room.RoomTrackingLiveData host;

    public MainThreadDispatcher(String[] strArr, androidx.room.RoomTrackingLiveData query) {
        super(strArr);
        this.host = query;
    }

    @Override // androidx.room.InvalidationTracker.Observer
    public final void onInvalidated(Set set) {
        set.getClass();
        androidx.arch.core.executor.ArchTaskExecutor executor = androidx.arch.core.executor.ArchTaskExecutor.getInstance();
        Runnable task = this.host.getInvalidationRunnable();
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
            return;
        }
        executor.postToMainThread(task);
    }
}
