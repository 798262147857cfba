package unnamed;

/**
 * Lock-free queue of tasks backed by a replaceable core.
 */
public class LockFreeTaskQueue {
    private volatile Object _cur;
    /**
     * Field offset of _cur for Unsafe volatile reads and compare-and-swap. A lookup failure is
     * rethrown unchecked from the static initializer.
     */
    public static final long curOffset;

    static {
        try {
            curOffset = UnsafeHolder.unsafe.objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public LockFreeTaskQueue() {
        // The first core is created with 8 and false.
        LockFreeTaskQueueCore lockFreeTaskQueueCore = new LockFreeTaskQueueCore(8, false);
        _cur = lockFreeTaskQueueCore;
    }

    /**
     * Adds last item to this queue. Returns `true` on success and `false` if the queue was closed.
     */
    public final boolean addLast(Runnable runnable) {
        // 0 means added and 2 means closed. 1 moves _cur to cur.next(). The inner loop retries the
        // swap only while _cur still equals cur. Once another thread has advanced it, the outer
        // loop starts over on the new core.
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) UnsafeHolder.unsafe.getObjectVolatile(this, curOffset);
            int result = cur.addLast(runnable);
            if (result == 0) return true;
            if (result == 2) return false;
            // only 1 moves on to the next core, any other result retries
            if (result != 1) continue;
            LockFreeTaskQueueCore next = cur.next();
            do {
                if (UnsafeHolder.unsafe.compareAndSwapObject(this, curOffset, cur, next)) {
                    break;
                } else {
                    continue;
                }
            } while (UnsafeHolder.unsafe.getObjectVolatile(this, curOffset) == cur);
        }
    }

    /**
     * Closes this queue for further adds.
     */
    public final void close() {
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) UnsafeHolder.unsafe.getObjectVolatile(this, curOffset);
            // Keeps advancing to the next core until closing the current one succeeds.
            if (cur.close()) return;
            LockFreeTaskQueueCore next = cur.next();
            // try to help complete rotation and retry
            do {
                if (UnsafeHolder.unsafe.compareAndSwapObject(this, curOffset, cur, next)) {
                    break;
                } else {
                    continue;
                }
            } while (UnsafeHolder.unsafe.getObjectVolatile(this, curOffset) == cur);
        }
    }

    public final int size() {
        LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) UnsafeHolder.unsafe.getObjectVolatile(this, curOffset);
        // Reads head and tail from one volatile snapshot of the current core's state. The 30-bit
        // mask handles wrap-around, e.g. head 0x3ffffffe and tail 1 give 3.
        long state = UnsafeHolder.unsafe.getLongVolatile(cur, LockFreeTaskQueueCore.STATE_OFFSET);
        // tail (bits 30..59) minus head (bits 0..29), kept to 30 bits
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state);
    }

    public final Object removeFirstOrNull() {
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) UnsafeHolder.unsafe.getObjectVolatile(this, curOffset);
            Object result = cur.removeFirstOrNull();
            // Only the EMPTY sentinel moves on to the next core. Any other result, null included,
            // goes back to the caller.
            if (result != LockFreeTaskQueueCore.EMPTY) return result;
            // Retry on EMPTY
            LockFreeTaskQueueCore next = cur.next();
            do {
                if (UnsafeHolder.unsafe.compareAndSwapObject(this, curOffset, cur, next)) {
                    break;
                } else {
                    continue;
                }
            } while (UnsafeHolder.unsafe.getObjectVolatile(this, curOffset) == cur);
        }
    }

    /**
     * Throws the given throwable unchanged, including checked exceptions, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
