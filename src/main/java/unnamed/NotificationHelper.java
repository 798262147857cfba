/*
 * Looks up the system NotificationManager from the given context once, at construction, and keeps
 * it in a final field.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

/**
 * 通知帮助类。
 */
public final class NotificationHelper {
    /** Notification manager. */
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    /**
     * 初始化对象。
     *
     * @param context Context
     */
    public NotificationHelper(Context context) {
        // The cast assumes NOTIFICATION_SERVICE yields a NotificationManager; the reference never
        // changes afterwards.
        notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
