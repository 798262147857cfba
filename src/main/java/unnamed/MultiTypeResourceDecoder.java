/*
 * Decodes a source into a resource in one of three ways picked by factoryId. Mode 0 delegates to
 * another SourceDecoder and wraps its result with Resources in a DrawableResource. Mode 1 decodes
 * an android.resource Uri to a Drawable and passes it with a BitmapCache to DrawableConverter. Any
 * other value downsamples a bitmap from an InputStream with a BitmapDownsampler. delegate and
 * dependency are cast to the types each mode needs, so they must match factoryId, and handles and
 * decode switch on the same value.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class MultiTypeResourceDecoder implements SourceDecoder {
    public final int factoryId;
    public final Object delegate;
    public final Object dependency;

    /**
     * The Resources form always selects mode 0.
     */
    public MultiTypeResourceDecoder(Resources resources, SourceDecoder decoder) {
        this.factoryId = 0;
        this.dependency = resources;
        this.delegate = decoder;
    }

    public MultiTypeResourceDecoder(Object delegate, int factoryId, Object dependency) {
        this.factoryId = factoryId;
        this.delegate = delegate;
        this.dependency = dependency;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        switch (this.factoryId) {
            case 0:
                return ((SourceDecoder) this.delegate).handles(obj, options);
            case 1:
                return "android.resource".equals(((Uri) obj).getScheme());
            default:
                // Stream mode accepts any source without inspecting it.
                return true;
        }
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        switch (this.factoryId) {
            case 0:
                DecodedResource resource = ((SourceDecoder) this.delegate).decode(obj, i, i2, options);
                if (resource != null) {
                    return new DrawableResource((Resources) this.dependency, resource);
                }
                // A null result from the delegate passes through as null.
                return null;
            case 1:
                Uri uri = (Uri) obj;
                DecodedResource uriResource = ((UriDrawableDecoder) this.delegate).decodeUri(uri, options);
                if (uriResource == null) {
                    return null;
                }
                Drawable drawable = (Drawable) ((DrawableResourceBase) uriResource).get();
                return DrawableConverter.convert((BitmapCache) this.dependency, drawable, i, i2);
            default:
                InputStream inputStream = (InputStream) obj;
                // only a stream wrapped here is released here
                boolean ownsStream = false;
                BufferedStream bufferedStream;
                // A stream that is already buffered is used as it is and left to its owner.
                if (inputStream instanceof BufferedStream) {
                    bufferedStream = (BufferedStream) inputStream;
                } else {
                    ByteArrayPool pool = (ByteArrayPool) this.dependency;
                    bufferedStream = new BufferedStream(inputStream, pool);
                    ownsStream = true;
                }
                ArrayDeque arrayDeque = PassthroughStream.POOL;
                PassthroughStream polled;
                synchronized (arrayDeque) {
                    // PassthroughStream.POOL is a shared static queue, so every poll and offer
                    // happens under its lock.
                    polled = (PassthroughStream) arrayDeque.poll();
                }
                PassthroughStream passthrough = polled == null ? new PassthroughStream() : polled;
                passthrough.wrapped = bufferedStream;
                MarkLimitedStream markLimited = new MarkLimitedStream(passthrough);
                DecodeCallbacks callbacks = new DecodeCallbacks(bufferedStream, 20, passthrough);
                try {
                    BitmapDownsampler downsampler = (BitmapDownsampler) this.delegate;
                    return downsampler.decode(new ErrorReporter(markLimited, downsampler.headerParsers, downsampler.arrayPool), i, i2, options, callbacks);
                } finally {
                    // Cleared before going back to the pool so the next user starts with no stream
                    // and no stale exception; this runs even when decode throws.
                    passthrough.exception = null;
                    passthrough.wrapped = null;
                    ArrayDeque arrayDeque2 = PassthroughStream.POOL;
                    synchronized (arrayDeque2) {
                        arrayDeque2.offer(passthrough);
                    }
                    if (ownsStream) {
                        bufferedStream.release();
                    }
                }
        }
    }
}
