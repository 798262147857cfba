/*
 * Per-activity callbacks that raise the shared counters on a ProcessLifecycleMonitor after an
 * activity resumes or starts; ForegroundTracker lowers the same counters. When the first activity
 * resumes, ON_RESUME is dispatched if a pause was already sent, otherwise the pending delayed
 * pause runnable is cancelled. When the first activity starts, ON_START is dispatched only if a
 * stop was sent.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class ResumeStartTracker extends EmptyActivityCallbacks {
    final ProcessLifecycleMonitor owner;

    public ResumeStartTracker(ProcessLifecycleMonitor monitor) {
        this.owner = monitor;
    }

    @Override // unnamed.EmptyActivityCallbacks
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        ProcessLifecycleMonitor monitor = this.owner;
        int i = monitor.resumedCount + 1;
        monitor.resumedCount = i;
        // Only the transition from zero to one matters. Later resumes only raise the count.
        if (i == 1) {
            if (monitor.pauseSent) {
                monitor.registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                this.owner.pauseSent = false;
            } else {
                Handler handler = monitor.handler;
                handler.getClass();
                // The pause had not yet been dispatched, so cancelling the runnable means it is
                // never reported.
                handler.removeCallbacks(monitor.delayedPauseRunnable);
            }
        }
    }

    @Override // unnamed.EmptyActivityCallbacks
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        ProcessLifecycleMonitor monitor = this.owner;
        int i = monitor.startedCount + 1;
        monitor.startedCount = i;
        if (i == 1) {
            if (monitor.stopSent) {
                monitor.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
                this.owner.stopSent = false;
            }
        }
    }
}
