/*
 * A corner size that adds a fixed offset to another corner size's result and clamps the sum at
 * zero. Nested offsets collapse into one wrapper, so equals and hashCode compare the innermost
 * delegate and the summed offset.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetDimension implements com.google.android.material.shape.CornerSize {
    public final float offset;
    public final com.google.android.material.shape.CornerSize delegate;

    /**
     * For example, wrapping OffsetDimension(3, d) with offset 2 stores offset 5 and delegate d.
     */
    public OffsetDimension(float f, com.google.android.material.shape.CornerSize dimension) {
        // Flatten nested offsets into a single delegate.
        while (dimension instanceof OffsetDimension) {
            f += ((OffsetDimension) dimension).offset;
            dimension = ((OffsetDimension) dimension).delegate;
        }
        this.delegate = dimension;
        this.offset = f;
    }

    @Override
    public float getCornerSize(RectF rectF) {
        // A delegate size of 4 with offset -6 yields 0 instead of -2.
        return Math.max(0.0f, this.delegate.getCornerSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OffsetDimension)) {
            return false;
        }
        OffsetDimension offsetDimension = (OffsetDimension) object;
        if (!this.delegate.equals(offsetDimension.delegate) || this.offset != offsetDimension.offset) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses the same delegate and offset that equals compares.
        Object[] objArr = new Object[2];
        Float valueOf = Float.valueOf(this.offset);
        objArr[0] = this.delegate;
        objArr[1] = valueOf;
        return Arrays.hashCode(objArr);
    }
}
