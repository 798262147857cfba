/*
 * Glide target that keeps the loaded bitmap and posts itself to a Handler as message 1 at the
 * stored uptime-based time; clearing drops the bitmap reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapHandlerTarget extends com.bumptech.glide.request.target.CustomTarget {
    public Bitmap resource;
    public final Handler handler;
    public final int index;
    public final long timestamp;

    public BitmapHandlerTarget(Handler handler, int i, long j) {
        this.handler = handler;
        this.index = i;
        this.timestamp = j;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.resource = null;
    }

    @Override
    public final void onResourceReady(Object bitmap, com.bumptech.glide.request.transition.Transition transition) {
        this.resource = (Bitmap) bitmap;
        Handler handler = this.handler;
        // The message object is this target, so the receiver reads resource and index from it.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.timestamp);
    }
}
