package unnamed;

import android.os.Looper;

import java.util.Set;

/**
 * Moves table invalidation callbacks onto the main thread.
 */
public final class MainThreadDispatcher extends InvalidationObserver {
    public final ObservedQuery host;

    public MainThreadDispatcher(String[] strArr, ObservedQuery query) {
        super(strArr);
        this.host = query;
    }

    @Override // unnamed.InvalidationObserver
    public final void onInvalidated(Set set) {
        set.getClass();
        TaskExecutor executor = TaskExecutor.getInstance();
        InvalidationRunnable task = this.host.invalidationRunnable;
        // Runs inline when already on the main thread so the refresh is not delayed by a post;
        // otherwise it is posted.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
            return;
        }
        executor.postToMainThread(task);
    }
}
