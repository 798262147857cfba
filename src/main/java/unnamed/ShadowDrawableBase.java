/*
 * Static shadow sizing helpers. With the shadow enabled, both add maxShadowSize·(1−cos 45°), about
 * 0.29 of it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    /**
     * Padding scales the radius by 1.5, while the inset uses it as is. Radius 8 with shadow 10
     * gives padding 14.93 and inset 10.93.
     */
    public static float getShadowPadding(float cornerRadius, float maxShadowSize, boolean shadowEnabled) {
        if (shadowEnabled) {
            return (float)((double)maxShadowSize * (1.0 - COS_45) + (double)(cornerRadius * 1.5f));
        }
        return cornerRadius * 1.5f;
    }

    public static float getShadowInset(float cornerRadius, float maxShadowSize, boolean shadowEnabled) {
        if (shadowEnabled) {
            return (float)((double)cornerRadius + (double)maxShadowSize * (1.0 - COS_45));
        }
        return cornerRadius;
    }
}
