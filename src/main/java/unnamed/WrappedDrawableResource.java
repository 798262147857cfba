/*
 * Wraps an existing Drawable as a Glide resource and counts its size as intrinsic width times
 * height times 4 bytes.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

/**
 * A Drawable given as it is (Glide's UnitDrawableDecoder): sized as 4 bytes a pixel of its
 * intrinsic bounds, at least 1; as the resource does not own it, recycling leaves it alone.
 */
public final class WrappedDrawableResource extends DrawableResource<Drawable> {
    public WrappedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        // Reports the drawable's runtime class rather than Drawable itself.
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public int getSize() {
        // A 24×24 drawable counts 2304. A width or height of 0 or -1 gives 0 or a negative
        // product, which max raises to 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
