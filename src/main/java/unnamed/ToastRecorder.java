/*
 * Copy-on-write list: iteration never sees concurrent changes, while each add or remove copies the
 * array.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners that tests register to hear the toasts a screen shows; empty in the app.
 */
public final class ToastRecorder {
    public static final List<Object> listeners = new CopyOnWriteArrayList<>();

    private ToastRecorder() {
    }
}
