/*
 * Glide decoder that passes an existing File, Bitmap or Drawable through as a Resource without
 * decoding it; width, height and options are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * Decoder that wraps an already available File, Bitmap or Drawable as a
 * resource; {@link #kind} selects which of the three it handles.
 */
public final class ResourceWrapper implements ResourceDecoder {
    public final int kind;

    public ResourceWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handles(Object source, Options options) {
        // Accepts every source. The cast fails with ClassCastException only if a non-null source
        // has the wrong type for this kind, and any kind other than 0 or 1 is treated as Drawable.
        switch (this.kind) {
            case 0  -> { File f = (File) source; return true; }
            case 1  -> { Bitmap b = (Bitmap) source; return true; }
            default -> { Drawable d = (Drawable) source; return true; }
        }
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) {
        return switch (this.kind) {
            case 0  -> { File f = (File) source; yield new SimpleResource(f); }
            case 1  -> { Bitmap b = (Bitmap) source; yield new NonOwnedBitmapResource(b); }
            // A null Drawable yields a null resource instead of a wrapper.
            default -> { Drawable d = (Drawable) source; yield (d != null) ? new WrappedDrawableResource(d) : null; }
        };
    }
}
