/*
 * An OkHttp request body with no media type that reports size as its length and writes the first
 * size bytes of the array to the sink.
 */
package unnamed;

public final class ByteArrayBody extends okhttp3.RequestBody {
    public final int size;
    public final byte[] bytes;

    public ByteArrayBody(int size, byte[] bytes) {
        this.size = size;
        this.bytes = bytes;
    }

    @Override public final long contentLength() { return size; }

    @Override public final okhttp3.MediaType contentType() { return null; }

    @Override public final void writeTo(okio.BufferedSink sink) throws java.io.IOException { sink.write(bytes, 0, size); }
}
