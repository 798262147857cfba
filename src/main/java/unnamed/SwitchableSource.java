/*
 * OkHttp request body that either sends a fixed ByteString or forwards to another RequestBody. In
 * both cases it reports the MediaType held in source as its content type.
 */
package unnamed;

// mode 0：包装 lf 内容；mode 1：包装另一个 yt0，并替换其 sg0
public final class SwitchableSource extends okhttp3.RequestBody {
    public final Object target;
    public final okhttp3.MediaType source;
    public final int mode;

    /**
     * Mode 1: the length and bytes come from the delegate, and only the declared content type is
     * replaced.
     */
    public SwitchableSource(okhttp3.RequestBody delegate, okhttp3.MediaType source2) {
        this.mode = 1;
        this.target = delegate;
        this.source = source2;
    }

    /**
     * Mode 0: the length is the ByteString's size, for example 12 for a 12-byte body, and writeTo
     * copies it whole on each call.
     */
    public SwitchableSource(okhttp3.MediaType source2, okio.ByteString size) {
        this.mode = 0;
        this.source = source2;
        this.target = size;
    }

    @Override
    public final long contentLength() throws java.io.IOException {
        switch (this.mode) {
            case 1:
                return ((okhttp3.RequestBody) this.target).contentLength();
            default:
                return ((okio.ByteString) this.target).size();
        }
    }

    @Override
    public final okhttp3.MediaType contentType() {
        switch (this.mode) {
            case 0:
                return this.source;
            default:
                return this.source;
        }
    }

    @Override
    public final void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        switch (this.mode) {
            case 0:
                sink.write((okio.ByteString) this.target);
                return;
            default:
                ((okhttp3.RequestBody) this.target).writeTo(sink);
                return;
        }
    }
}
