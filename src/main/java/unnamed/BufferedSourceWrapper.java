/*
 * Wraps an OkHttp response body so that reads go through one buffered source built over a
 * ForwardingBodySource. Close, content length and media type go straight to the wrapped body.
 */
package unnamed;

import java.io.IOException;

public final class BufferedSourceWrapper extends okhttp3.ResponseBody {
    public final okhttp3.ResponseBody body;
    public final okio.BufferedSource bufferedSource;

    public IOException exception;

    public BufferedSourceWrapper(okhttp3.ResponseBody source) {
        this.body = source;
        // The buffer is built once, here, and gets this wrapper along with the inner source, so
        // every source() call returns the same stream.
        this.bufferedSource = okio.Okio.buffer(new ForwardingBodySource(this, source.source()));
    }

    @Override
    public final okio.BufferedSource source() {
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
    public final okhttp3.MediaType contentType() {
        return this.body.contentType();
    }
}
