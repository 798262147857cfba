/*
 * Wraps a bitmap for Glide's resource handling: get returns the same bitmap every time, and the
 * resource class is reported as Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

/**
 * A Bitmap given as it is (Glide's UnitBitmapDecoder): its size is its byte count, and as the
 * resource does not own it, recycling leaves it alone.
 */
public final class NonOwnedBitmapResource implements Resource<Bitmap> {
    public final Bitmap bitmap;

    public NonOwnedBitmapResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public Bitmap get() {
        return this.bitmap;
    }

    @Override
    public int getSize() {
        // Util.getBitmapByteSize gives the memory the bitmap uses, which is what Glide counts as
        // the resource's size.
        return Util.getBitmapByteSize(this.bitmap);
    }

    @Override
    public void recycle() {
    }
}
