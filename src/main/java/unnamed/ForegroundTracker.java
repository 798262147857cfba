/*
 * Application-wide activity callbacks that lower the shared counters on a ProcessLifecycleMonitor.
 * Before each activity is created, a ResumeStartTracker is registered on that activity to raise
 * the same counters. When the last resumed activity pauses, the monitor's pause runnable is posted
 * with a 700 ms delay instead of running at once. When the last started activity stops after a
 * pause was sent, ON_STOP is dispatched and stopSent is set.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public final class ForegroundTracker extends EmptyActivityCallbacks {
    final ProcessLifecycleMonitor owner;

    public ForegroundTracker(ProcessLifecycleMonitor monitor) {
        this.owner = monitor;
    }

    @Override // unnamed.EmptyActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
    }

    @Override // unnamed.EmptyActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        ProcessLifecycleMonitor monitor = this.owner;
        int i = monitor.resumedCount - 1;
        monitor.resumedCount = i;
        if (i == 0) {
            Handler handler = monitor.handler;
            handler.getClass();
            // The delay lets a quick resume cancel the runnable first, because ResumeStartTracker
            // removes it when the count returns to one.
            handler.postDelayed(monitor.delayedPauseRunnable, 700L);
        }
    }

    @Override // unnamed.EmptyActivityCallbacks
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        LifecycleCallbacksRegistrar.register(activity, new ResumeStartTracker(this.owner));
    }

    @Override // unnamed.EmptyActivityCallbacks, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessLifecycleMonitor monitor = this.owner;
        int i = monitor.startedCount - 1;
        monitor.startedCount = i;
        // Requiring pauseSent means ON_STOP is only dispatched after a pause has been reported.
        if (i == 0 && monitor.pauseSent) {
            monitor.registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
            monitor.stopSent = true;
        }
    }
}
