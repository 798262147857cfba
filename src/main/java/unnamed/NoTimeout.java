/*
 * Every setter returns this without storing the value, and throwIfReached does nothing, so calls
 * leave the object as it is.
 */
package unnamed;

/** Timeout.NONE: a timeout that neither has a timeout nor a deadline, nor ever reports one reached. */
public final class NoTimeout extends Timeout {
    @Override
    public Timeout setTimeout(long timeout) {
        return this;
    }

    @Override
    public Timeout setDeadlineNanos(long deadlineNanos) {
        return this;
    }

    @Override
    public void throwIfReached() {
    }
}
