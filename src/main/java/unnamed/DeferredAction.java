/*
 * When run, casts its target to LoginActivity and calls showOneKeyUnavailable on it.
 */
package unnamed;

import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * Actions posted to run after the current frame; kind 20 opens one-key login on the login screen.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every kind takes the default branch, so the kind value never changes what runs. The
        // target must be a LoginActivity or the cast throws.
        switch (kind) {
            default:
                ((LoginActivity) target).showOneKeyUnavailable();
                break;
        }
    }
}
