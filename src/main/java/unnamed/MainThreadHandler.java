/*
 * Carries the handler that work is posted to and a flag for running work at once when the caller
 * is already on that handler's thread. It holds data only and has no behaviour of its own.
 */
package unnamed;

import android.os.Handler;

/**
 * The main-thread dispatcher MainThreadSupport builds over an async main-looper handler (as
 * kotlinx-coroutines' HandlerContext, whose constructor is private, and kotlinx is not in the
 * build): the handler work goes to, and whether work already on its thread runs at once.
 */
public final class MainThreadHandler {
    public final Handler handler;
    public final boolean invokeImmediately;

    public MainThreadHandler(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }
}
