/*
 * Callback that reports either a loaded bitmap with its request, or a failure.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(BitmapRequest request, Bitmap bitmap);
    void onLoadFailed();
}
