/*
 * Cuts frames off a Throwable's stack trace, up to and including the last frame of one class.
 */
package unnamed;

/** Kotlin's intrinsics helper: trims a thrown error's stack above the caller of the named class. */
public final class IntrinsicsHelper {
    public static void sanitizeStackTrace(Throwable throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        // Scans the whole trace for the last match, e.g. classes [A, K, K, B] with K named keep
        // only [B]; with no match last stays -1 and the trace is kept whole.
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, last + 1, trace.length));
    }
}
