/*
 * A custom view: setVolume clamps the stored level, and onDraw paints MAX_LEVEL bars from the
 * bottom up, with the lit ones opaque.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The speech dialog's input level: up to six bars from the bottom, the lit ones darker. */
public final class VolumeView extends View {
    public static final int MAX_LEVEL = 6;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int level;

    public VolumeView(Context context) {
        super(context);
    }

    public void setVolume(int level) {
        // Out-of-range input is clamped: 9 becomes 6 and -2 becomes 0.
        this.level = Math.max(0, Math.min(MAX_LEVEL, level));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The height is split into twelve equal slots that alternate bar and gap. At height 120
        // each bar is 10 px, bar 0 spans 110 to 120 and bar 1 spans 90 to 100.
        float barHeight = getHeight() / (MAX_LEVEL * 2f);
        for (int i = 0; i < MAX_LEVEL; i++) {
            // Bars below level are lit, so level 3 lights bars 0 to 2. The two colours share their
            // RGB and differ only in alpha.
            paint.setColor(i < level ? 0xFF3A8DFF : 0x333A8DFF);
            float bottom = getHeight() - i * barHeight * 2;
            canvas.drawRect(0, bottom - barHeight, getWidth(), bottom, paint);
        }
    }
}
