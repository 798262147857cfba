/*
 * A single static entry point, so callers need no API-level branch when they register.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers an app-internal broadcast receiver (not exported from API 33 on, as the platform
 * requires a flag there).
 */
public final class ReceiverRegistrar {
    private ReceiverRegistrar() {
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED exists from API 33, hence the version check; it keeps
            // other apps from sending broadcasts to this receiver.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older versions register without a flag.
            context.registerReceiver(receiver, filter);
        }
    }
}
