/*
 * One Runnable class serves four unrelated callbacks. In run, kind picks which type the target is
 * cast to, so a wrong pairing of kind and target fails with a ClassCastException. Unknown kinds do
 * nothing.
 */
package unnamed;

import com.gd.beapulse.member.ui.CorrelationActivity;
import com.gd.beapulse.ui.activity.ElderlyModeActivity;
import com.gd.beapulse.ui.activity.SearchActivity;

/**
 * Merged callbacks, by kind: 2 hands a payment outcome to its PaymentCallback, 11 builds
 * CorrelationActivity's 30-day correlations off the main thread and posts them to the screen, 14
 * recreates ElderlyModeActivity so the new text size applies, 29 shows SearchActivity's results
 * once the fallback content is loaded.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String message;
    public final boolean success;

    /**
     * For kinds that carry no payload; message stays null and success stays false.
     */
    public CallbackRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.message = null;
        this.success = false;
    }

    public CallbackRunnable(PaymentCallback callback, String message, int kind, boolean success) {
        this.kind = kind;
        this.target = callback;
        this.message = message;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((PaymentCallback) this.target).onPayResult(success, message);
                return;
            case 11: {
                CorrelationActivity activity = (CorrelationActivity) this.target;
                // Built on whichever thread runs this runnable; only the finished bundle goes to
                // the UI thread.
                InsightBundle bundle = InsightReportBuilder.buildInsights(activity);
                // DispatchRunnable2 kind 14 carries the bundle to the screen on the UI thread.
                activity.runOnUiThread(new DispatchRunnable2(activity, 14, bundle));
                return;
            }
            case 14: {
                ElderlyModeActivity activity = (ElderlyModeActivity) this.target;
                // A closing activity is left alone, so it is not brought back while it finishes.
                if (!activity.isFinishing()) {
                    activity.recreate();
                }
                return;
            }
            case 29:
                ((SearchActivity) this.target).refreshResults();
                return;
            default:
                return;
        }
    }
}
