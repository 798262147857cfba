/*
 * Decodes images through the platform ImageDecoder. Kind 0 takes a ByteBuffer as input, and any
 * other kind takes an InputStream. canDecode first sniffs the image type with the header parsers
 * held by the shared LoadCallback, and the stream path also borrows that callback's buffer pool.
 * decode then turns the same kind of input into an ImageDecoder.Source and passes it, with the
 * requested size and options, to LoadCallback.decodeSource. The kind chosen at construction must
 * match the input type, because both methods cast the input without checking it.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ImageDecoderWrapper implements SourceDecoder {
    public final int kind;
    public final LoadCallback decoder;

    public ImageDecoderWrapper(LoadCallback decoder, int kind) {
        this.kind = kind;
        this.decoder = decoder;
    }

    @Override
    public final DecodedImage decode(Object obj, int width, int height, Options options) throws IOException {
        switch (kind) {
            case 0:
                ImageDecoder.Source bufferSource = ImageDecoder.createSource((ByteBuffer) obj);
                return LoadCallback.decodeSource(bufferSource, width, height, options);
            default:
                // The stream is first passed through StreamBuffers.readFully, and the result is
                // given to createSource instead of the stream itself.
                ImageDecoder.Source streamSource = ImageDecoder.createSource(StreamBuffers.readFully((InputStream) obj));
                return LoadCallback.decodeSource(streamSource, width, height, options);
        }
    }

    // Only animated images are accepted: WebP always, AVIF from API 31 on
    @Override
    public final boolean canDecode(Object obj, Options options) throws IOException {
        // Starts true and is cleared unless the type is ANIMATED_WEBP, or ANIMATED_AVIF on API 31
        // or later. For example, ANIMATED_AVIF on API 30 gives false.
        boolean animated = true;
        switch (kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                LoadCallback callback = this.decoder;
                ImageHeaderParser.ImageType bufferType = MediaUriUtils.getTypeFromBuffer((ArrayList) callback.parsers, byteBuffer);
                if (bufferType != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    if (Build.VERSION.SDK_INT < 31 || bufferType != ImageHeaderParser.ImageType.ANIMATED_AVIF) {
                        animated = false;
                    }
                }
                return animated;
            default:
                InputStream inputStream = (InputStream) obj;
                LoadCallback streamCallback = this.decoder;
                // Unlike the buffer path, sniffing a stream also passes the callback's buffer pool
                // to the type lookup.
                ImageHeaderParser.ImageType streamType = MediaUriUtils.getTypeFromStream((ArrayList) streamCallback.parsers, inputStream, (BufferPool) streamCallback.bufferPool);
                if (streamType != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    if (Build.VERSION.SDK_INT < 31 || streamType != ImageHeaderParser.ImageType.ANIMATED_AVIF) {
                        animated = false;
                    }
                }
                return animated;
        }
    }
}
