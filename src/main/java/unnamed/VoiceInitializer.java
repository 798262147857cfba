/*
 * One-time speech setup guarded by double-checked locking. The volatile flag skips the lock after
 * the first call, and the synchronized check lets only one thread run the setup.
 */
package unnamed;

import android.content.Context;

import com.iflytek.cloud.msc.util.log.DebugLog;

/** Prepares speech input once per process: the speech SDK's working folder. */
public final class VoiceInitializer {
    public static volatile boolean initialized;

    public static void initialize(Context context) {
        if (initialized) {
            return;
        }
        synchronized (VoiceInitializer.class) {
            if (!initialized) {
                // The flag is set only after this call, so an exception here leaves it false and a
                // later call retries.
                DebugLog.LogD("speech input ready: " + com.iflytek.cloud.msc.util.FileUtil.getUserPath(context));
                initialized = true;
            }
        }
    }
}
