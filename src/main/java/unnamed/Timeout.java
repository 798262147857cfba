/*
 * Mutable holder of an optional absolute deadline and a relative timeout, both in nanoseconds.
 * Setters return this for chaining. throwIfReached checks for interruption first, then the
 * deadline.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public static final NoTimeout NONE = new NoTimeout();
    public boolean hasDeadline;
    /**
     * Read only while hasDeadline is true; clearDeadline drops the flag but keeps the old number.
     */
    public long deadlineNanos;
    public long timeoutNanos;

    public Timeout clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    public long getDeadlineNanos() {
        if (this.hasDeadline) {
            return this.deadlineNanos;
        }
        KeyFormat.reportIllegalState("No deadline");
        return 0L;
    }

    public Timeout setDeadlineNanos(long deadlineNanos) {
        this.hasDeadline = true;
        this.deadlineNanos = deadlineNanos;
        return this;
    }

    public boolean hasDeadline() {
        return this.hasDeadline;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        } else if (this.hasDeadline && this.deadlineNanos - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public Timeout setTimeout(long timeout) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        timeUnit.getClass();
        if (timeout >= 0) {
            // The timeout is given in milliseconds and stored as nanoseconds: 5 becomes 5,000,000.
            this.timeoutNanos = timeUnit.toNanos(timeout);
            return this;
        }
        KeyFormat.reportIllegalArgument("timeout < 0: ", timeout);
        return null;
    }
}
