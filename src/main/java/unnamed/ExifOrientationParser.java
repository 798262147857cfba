/*
 * Glide image header parser that reports no image type and reads only the EXIF orientation tag.
 * The ByteBuffer overload turns the buffer into a stream and reuses the stream path, so both
 * sources are parsed the same way.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageHeaderParser {

    @Override
    public final ImageHeaderParser.ImageType getType(
            InputStream is) {
        // Both getType overloads always answer UNKNOWN, whatever the input holds.
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(
            ByteBuffer data) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        ExifInterface reader = new ExifInterface(is);
        String orientTag = reader.getAttribute("Orientation");
        // Stays 1 when the tag is absent or not a number. So "6" gives 6, while a missing tag or
        // "abc" gives 1.
        int orientation = 1;
        if (orientTag != null) {
            try {
                orientation = Integer.parseInt(orientTag);
            } catch (NumberFormatException ignored) {
            }
        }
        // A tag of "0" is reported as -1. Every other parsed value, negative or large, is returned
        // unchanged.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public final int getOrientation(ByteBuffer data,
                                        ArrayPool byteArrayPool) throws IOException {
        AtomicReference ref = ReferenceHolder.bufferRef;
        // ByteBufferUtil.toStream wraps the buffer as an InputStream, so the stream overload does
        // all the parsing.
        return getOrientation(com.bumptech.glide.util.ByteBufferUtil.toStream(data), byteArrayPool);
    }
}
