/*
 * Holds a Throwable and a handled flag kept as a volatile int, 1 or 0, whose field offset is
 * looked up once through Unsafe; a failed lookup is rethrown unchecked from the static
 * initializer, and toString prints the simple class name with the cause in brackets.
 */
package unnamed;

public class ThrowableHolder {
    public final Throwable cause;
    private volatile int _handled;
    public static final long handledOffset;
    static {
        try {
            handledOffset = UnsafeAccess.UNSAFE.objectFieldOffset(
                    ThrowableHolder.class.getDeclaredField("_handled"));
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }


    public ThrowableHolder(Throwable cause, boolean handled) {
        this.cause = cause;
        _handled = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
