/*
 * Static helpers that register broadcast receivers and start foreground services through a
 * Context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String receiverPermission, Handler handler, int flags) {
        // When flag bit 4 is set and no permission is given, the receiver is guarded by the app's
        // own DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION in place of flags. If the app does not hold
        // it, KeyFormat.fail is called and null is returned.
        if ((flags & 4) != 0 && receiverPermission == null) {
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(context, permission) == 0) {
                return context.registerReceiver(broadcastReceiver, intentFilter, permission, handler);
            }
            KeyFormat.fail(ReportTextUtils.join("Permission ", permission, " is required by your application to receive broadcasts, please add it to your manifest"));
            return null;
        }
        // Otherwise only bit 1 of the flags is passed on. For example, flags 5 with a permission
        // given passes 1.
        return context.registerReceiver(broadcastReceiver, intentFilter, receiverPermission, handler, flags & 1);
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
