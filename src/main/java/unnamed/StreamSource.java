package unnamed;

import java.io.Closeable;

public abstract class StreamSource implements Closeable {

    public Config parent;

    public abstract long getSize();

    public abstract MediaType getMetadata();

    public abstract SourceHandle getSource();

    /**
     * Closing releases only the handle returned by getSource, through IoUtils.closeQuietly.
     */
    @Override
    public void close() {
        SourceHandle source = getSource();
        IoUtils.closeQuietly(source);
    }
}
