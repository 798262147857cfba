/*
 * Frame callback that, when the next frame is drawn, schedules a DelayedTask(context, 2) on an
 * asynchronous main-looper Handler after a random delay.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class ProfileInstallScheduler implements Choreographer.FrameCallback {
    public final Context context;

    public ProfileInstallScheduler(final ProfileInstallerInitializer initializer, final Context context) {
        this.context = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        final Handler frameHandler = Handler.createAsync(Looper.getMainLooper());
        // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the total delay falls between
        // 5000 and 5999 ms.
        final int startDelay = Math.max(1000, 1);
        final int randomWindow = new Random().nextInt(startDelay);
        final long totalDelay = 5000 + randomWindow;
        frameHandler.postDelayed(new DelayedTask(context, 2), totalDelay);
    }
}
