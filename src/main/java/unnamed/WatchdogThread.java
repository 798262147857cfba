/*
 * A background loop that fires timeouts. Each pass takes WatchdogTimeout.lock, asks awaitTimeout
 * for work, and acts on the answer after releasing the lock.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * The "Okio Watchdog" daemon that WatchdogTimeout.enter starts: it waits for the earliest
 * deadline in WatchdogTimeout's list, unlinks that timeout and calls its timedOut(). When the list
 * stays empty for TIMEOUT_MILLIS it clears the head and ends; the next enter starts a new one.
 */
public final class WatchdogThread extends Thread {
    public WatchdogThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        while (true) {
            try {
                WatchdogTimeout timedOut;
                WatchdogTimeout.lock.lock();
                try {
                    timedOut = awaitTimeout();
                    // Getting the head back means a full idle period. Clearing it under the lock
                    // lets the next enter start a fresh watchdog.
                    if (timedOut == WatchdogTimeout.head) {
                        WatchdogTimeout.head = null;
                        return;
                    }
                } finally {
                    WatchdogTimeout.lock.unlock();
                }
                if (timedOut != null) {
                    // This runs outside the lock so the callback does not hold up other threads
                    // that take it.
                    timedOut.timedOut();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Called with the lock held. Returns the timeout whose deadline has passed (unlinked from the
     * list), the head when the list stayed empty for TIMEOUT_MILLIS, or null when the wait ended
     * early.
     */
    static WatchdogTimeout awaitTimeout() throws InterruptedException {
        // head.next is taken as the earliest deadline, so the list must stay sorted by deadline.
        WatchdogTimeout node = WatchdogTimeout.head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            WatchdogTimeout.condition.await(WatchdogTimeout.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            // Both checks are needed: a signal or a spurious wakeup before the full idle time
            // gives null and another pass.
            return WatchdogTimeout.head.next == null
                    && System.nanoTime() - startNanos >= WatchdogTimeout.TIMEOUT_NANOS
                    ? WatchdogTimeout.head : null;
        }
        long waitNanos = node.deadline - System.nanoTime();
        if (waitNanos > 0) {
            WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            // Null sends the caller round again because the list may have changed. A deadline 5 ms
            // off waits 5 ms, and the next pass then unlinks it.
            return null;
        }
        WatchdogTimeout.head.next = node.next;
        node.next = null;
        return node;
    }
}
