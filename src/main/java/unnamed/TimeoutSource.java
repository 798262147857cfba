/*
 * Byte source with two modes chosen by kind. Kind 0 wraps another TimeoutSource (target) in an
 * AsyncTimeout (source): each read and close enters the timeout, calls the delegate and exits, and
 * turns an elapsed timeout into a timeout exception. Any other kind reads from an InputStream
 * (source) into the buffer's tail segment after checking a Timeout (target). What source and
 * target hold therefore depends on kind, and a mismatch causes ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class TimeoutSource implements ReadSource {
    public final int kind;
    public final Object source;
    public final Object target;

    /**
     * Argument order is source, kind, target.
     */
    public TimeoutSource(Object obj, int i, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.target = obj2;
    }

    @Override // unnamed.ReadSource
    public final void close() throws IOException {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                AsyncTimeout asyncTimeout = (AsyncTimeout) obj;
                TimeoutSource timeoutSource = (TimeoutSource) this.target;
                // enter comes before the delegate call and exit runs on every path after it; exit
                // reports whether the timeout elapsed during the call.
                asyncTimeout.enter();
                try {
                    try {
                        timeoutSource.close();
                    } catch (IOException e) {
                        // An IOException raised after the timeout elapsed is rethrown wrapped as a
                        // timeout exception; otherwise the original exception is rethrown.
                        throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    // Any throwable, including one rethrown just above, reaches this handler,
                    // which calls exit before letting it propagate.
                    asyncTimeout.exit();
                    throw e;
                }
                // A close that succeeded but ran past the timeout is still reported as a timeout,
                // with no cause.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.newTimeoutException(null);
                }
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }

    @Override // unnamed.ReadSource
    public final Timeout timeout() {
        switch (this.kind) {
            case 0:
                // In kind 0 the AsyncTimeout itself is the timeout; in the other kind, target
                // holds it.
                return (AsyncTimeout) this.source;
            default:
                return (Timeout) this.target;
        }
    }

    public final String toString() {
        int i = this.kind;
        Object obj = this.source;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // Kind 0 prints the wrapped source inside its own label, for example
                // AsyncTimeout.source(source(stream)).
                return "AsyncTimeout.source(" + ((TimeoutSource) obj2) + ")";
            default:
                return "source(" + ((InputStream) obj) + ")";
        }
    }

    @Override // unnamed.ReadSource
    public final long read(Buffer buffer, long j) throws IOException {
        int i2 = this.kind;
        Object obj = this.source;
        Object obj2 = this.target;
        buffer.getClass();
        switch (i2) {
            case 0:
                AsyncTimeout asyncTimeout = (AsyncTimeout) obj;
                TimeoutSource timeoutSource = (TimeoutSource) obj2;
                // Same enter/exit protocol as in close: a failure after the timeout elapsed is
                // wrapped, and a late success still throws a timeout exception.
                asyncTimeout.enter();
                long bytesRead;
                try {
                    try {
                        // The delegate is asked for the requested count j.
                        bytesRead = timeoutSource.read(buffer, j);
                    } catch (IOException e) {
                        throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.newTimeoutException(null);
                }
                return bytesRead;
            default:
                try {
                    ((Timeout) obj2).throwIfReached();
                    // Gets a tail segment with at least one free byte. size caps the read at the
                    // smaller of j and the room left in the 8192-byte segment; for example, limit
                    // 8000 and j 1000 give 192.
                    Segment segment = buffer.writableSegment(1);
                    int size = (int) Math.min(j, 8192 - segment.limit);
                    int read = ((InputStream) obj).read(segment.data, segment.limit, size);
                    // At end of stream, a segment that received no data (pos equals limit) is
                    // unlinked from the buffer head and returned to the pool, so no empty segment
                    // is left in the buffer.
                    if (read == -1) {
                        if (segment.pos == segment.limit) {
                            buffer.head = segment.pop();
                            SegmentPool.recycle(segment);
                        }
                        return -1L;
                    }
                    // Segment limit and buffer size grow by the same count so they stay in step.
                    segment.limit += read;
                    buffer.size += read;
                    return read;
                } catch (AssertionError e2) {
                    if (e2.getCause() != null) {
                        String message = e2.getMessage();
                        if (message != null && StringUtil.contains(message, "getsockname failed")) {
                            throw new IOException(e2);
                        }
                    }
                    throw e2;
                }
        }
    }
}
