/*
 * Abstract body source that exposes a size, an OkHttp MediaType and an Okio BufferedSource.
 * Closing it closes that source.
 */
package unnamed;

import java.io.Closeable;

public abstract class StreamSource implements Closeable {

    public java.io.Reader parent;

    public abstract long getSize();

    public abstract okhttp3.MediaType getMetadata();

    public abstract okio.BufferedSource getSource();

    @Override
    public void close() {
        okio.BufferedSource source = getSource();
        // closeQuietly swallows checked exceptions on close, but runtime exceptions still
        // propagate.
        okhttp3.internal.Util.closeQuietly(source);
    }
}
