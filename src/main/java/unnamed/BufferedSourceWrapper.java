package unnamed;

import java.io.IOException;

/**
 * Wraps a body and reads it through a buffered, forwarding source; everything except source is
 * delegated.
 */
public final class BufferedSourceWrapper extends HttpBody {
    public final HttpBody body;
    public final BufferedBodySource bufferedSource;

    /**
     * Holds an IOException caught by the forwarding source, so it can be reported later.
     */
    public IOException exception;

    public BufferedSourceWrapper(HttpBody source) {
        this.body = source;
        this.bufferedSource = new BufferedBodySource(new ForwardingBodySource(this, source.source()));
    }

    @Override
    public final BodySource source() {
        return this.bufferedSource;
    }

    @Override
    public final void close() {
        this.body.close();
    }

    @Override
    public final long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public final ContentType contentType() {
        return this.body.contentType();
    }
}
