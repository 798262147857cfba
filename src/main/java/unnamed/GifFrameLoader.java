/*
 * Plays a GIF one frame at a time. loadNextFrame moves the decoder's frame pointer on and starts a
 * Glide bitmap request; the request's target carries the next frame index and the uptime at which
 * that frame is due. onFrameReady takes each finished target, makes it the current frame, updates
 * the registered drawables and chains the next load. The started, loading and cleared flags limit
 * the loop to one request at a time. They also decide whether an arriving frame is shown, parked,
 * or given back to the handler as message 2.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

public final class GifFrameLoader {

    public boolean started;
    public boolean loading;
    public boolean cleared;
    public final ArrayList callbacks;
    public final ImageRequestManager requestManager;
    public final BitmapRecycler bitmapPool;
    public final Handler handler;
    public ImageRequestBuilder requestBuilder;
    public final GifFrameDecoder animation;
    /**
     * Bitmap from setFrameTransform, returned to bitmapPool when the first decoded frame with a
     * bitmap is shown.
     */
    public Bitmap firstFrame;
    /**
     * Frame that arrived while stopped; the next loadNextFrame shows it instead of requesting
     * another.
     */
    public BitmapHandlerTarget pendingFrame;
    public BitmapHandlerTarget currentFrame;
    public BitmapHandlerTarget nextFrame;
    public int byteSize;
    public int frameWidth;
    public int frameHeight;

    public GifFrameLoader(com.bumptech.glide.Glide glide, GifFrameDecoder animation, int width, int height, Bitmap bitmap) {
        BitmapRecycler bitmapPool = glide.a;
        ContextWrapper applicationContext = glide.c;
        Context baseContext = applicationContext.getBaseContext();
        ImageRequestManager requestManager = com.bumptech.glide.Glide.b(baseContext).b(baseContext);
        Context baseContext2 = applicationContext.getBaseContext();
        ImageRequestManager bitmapRequestManager = com.bumptech.glide.Glide.b(baseContext2).b(baseContext2);
        bitmapRequestManager.getClass();
        // Frame requests skip the disk and memory caches and are sized to the given width and
        // height.
        ImageRequestBuilder requestBuilder = new ImageRequestBuilder(bitmapRequestManager.glide, bitmapRequestManager, Bitmap.class, bitmapRequestManager.context)
                .apply(ImageRequestManager.BITMAP_OPTIONS)
                .apply(((ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions().diskCacheStrategyOf(DiskCachePolicy.NONE)).enableAnimationPool()).skipMemoryCache()).overrideSize(width, height));
        this.callbacks = new ArrayList();
        this.requestManager = requestManager;
        Handler handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback(0, this));
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.animation = animation;
        // Must follow the requestBuilder assignment, because setFrameTransform builds on that
        // builder.
        setFrameTransform(IdentityTransform.INSTANCE, bitmap);
    }

    public final void loadNextFrame() {
        // loading stays true until onFrameReady clears it, so no second request starts while one
        // is pending.
        if (this.started && !this.loading) {
            BitmapHandlerTarget currentFrame = this.pendingFrame;
            if (currentFrame != null) {
                this.pendingFrame = null;
                onFrameReady(currentFrame);
                return;
            }
            this.loading = true;
            GifFrameDecoder decoder = this.animation;
            GifHeaderInfo frameDurationCacheHolder = decoder.header;
            int size = frameDurationCacheHolder.frameCount;
            int current;
            // Delay of the current frame: 0 with no frames or a negative pointer, -1 past the end,
            // else its delay. With 3 frames, pointer 1 and a 100 ms delay, the next frame is due
            // 100 ms from now.
            int duration = (size > 0 && (current = decoder.framePointer) >= 0) ? (current < 0 || current >= size) ? -1 : ((GifFrameInfo) frameDurationCacheHolder.frames.get(current)).delay : 0;
            long targetTime = duration + SystemClock.uptimeMillis();
            // Wraps after the last frame: with 3 frames, pointer 2 becomes 0. frameCount must be
            // nonzero here, or the modulo throws ArithmeticException.
            int nextIndex = (decoder.framePointer + 1) % decoder.header.frameCount;
            decoder.framePointer = nextIndex;
            this.nextFrame = new BitmapHandlerTarget(handler, nextIndex, targetTime);
            // A random signature gives each request a distinct key, so loading the same decoder
            // again is not matched to the previous request.
            ImageRequestBuilder request = this.requestBuilder.apply((ImageRequestOptions) new ImageRequestOptions().setSignature(new UriKey(Math.random()))).load(decoder);
            request.into(this.nextFrame, request);
        }
    }

    public final void onFrameReady(BitmapHandlerTarget bitmapHandlerTarget) {
        this.loading = false;
        if (!this.cleared) {
            // While stopped the frame is parked and no further load starts.
            if (!this.started) {
                this.pendingFrame = bitmapHandlerTarget;
                return;
            }
            // A target without a bitmap is not shown, but the loop still moves on to the next
            // frame.
            if (bitmapHandlerTarget.bitmap != null) {
                if (this.firstFrame != null) {
                    this.bitmapPool.put(firstFrame);
                    this.firstFrame = null;
                }
                BitmapHandlerTarget currentFrame = this.currentFrame;
                this.currentFrame = bitmapHandlerTarget;
                ArrayList callbacks = this.callbacks;
                for (int size = callbacks.size() - 1; size >= 0; size--) {
                    GifAnimationDrawable drawable = (GifAnimationDrawable) callbacks.get(size);
                    Drawable.Callback callback = drawable.getCallback();
                    // Walk up through wrapping drawables to the outermost callback
                    while (callback instanceof Drawable) {
                        callback = ((Drawable) callback).getCallback();
                    }
                    if (callback == null) {
                        drawable.stop();
                        drawable.invalidateSelf();
                    } else {
                        drawable.invalidateSelf();
                        GifFrameLoader loader = (GifFrameLoader) drawable.state.frameLoader;
                        BitmapHandlerTarget shownFrame = loader.currentFrame;
                        int frameIndex = shownFrame != null ? shownFrame.what : -1;
                        GifHeaderInfo header = loader.animation.header;
                        // Showing the last frame completes a loop: with 10 frames, index 9 adds
                        // one to loopCount.
                        if (frameIndex == header.frameCount - 1) {
                            drawable.loopCount++;
                        }
                        int maxLoops = drawable.maxLoopCount;
                        // maxLoopCount -1 means no limit; with 2, playback stops once the second
                        // loop is counted.
                        if (maxLoops != -1 && drawable.loopCount >= maxLoops) {
                            drawable.stop();
                        }
                    }
                }
                if (currentFrame != null) {
                    // The replaced frame is handed back only after every drawable has been told of
                    // the new one.
                    this.handler.obtainMessage(2, currentFrame).sendToTarget();
                }
            }
            loadNextFrame();
            return;
        }
        // After clear, an arriving frame goes straight back to the handler and nothing more loads.
        this.handler.obtainMessage(2, bitmapHandlerTarget).sendToTarget();
    }

    public final void setFrameTransform(BitmapTransform transformation, Bitmap bitmap) {
        java.util.Objects.requireNonNull(bitmap, "Argument must not be null");
        this.firstFrame = bitmap;
        this.requestBuilder = requestBuilder.apply(new ImageRequestOptions().transform(transformation, true));
        this.byteSize = com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
        this.frameWidth = bitmap.getWidth();
        this.frameHeight = bitmap.getHeight();
    }
}
