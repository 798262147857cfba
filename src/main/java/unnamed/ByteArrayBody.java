package unnamed;

public final class ByteArrayBody extends RequestBody {
    public final int size;
    public final byte[] bytes;

    /**
     * contentLength and writeTo both use size, not bytes.length.
     */
    public ByteArrayBody(int size, byte[] bytes) {
        this.size = size;
        this.bytes = bytes;
    }

    @Override public final long contentLength() { return size; }

    /**
     * Sent with no content type.
     */
    @Override public final MediaType contentType() { return null; }

    @Override public final void writeTo(DataSink sink) { sink.write(size, bytes); }
}
