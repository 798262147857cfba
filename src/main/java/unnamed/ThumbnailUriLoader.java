/*
 * Glide ModelLoader for MediaStore Uris whose behavior depends on variant: 0 delegates to
 * MediaStoreFileLoader, 1 serves image thumbnails, and any other value serves video thumbnails.
 * handles decides by the Uri's path segments whether a variant accepts a model. buildLoadData
 * returns null when a thumbnail fetch does not fit the request.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.MediaStoreFileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

public final class ThumbnailUriLoader implements ModelLoader {
    public final int variant;
    public final Context context;

    /**
     * Variants 1 and 2 keep the application context, while variant 0 keeps the context it is
     * given.
     */
    public ThumbnailUriLoader(Context context, int i) {
        this.variant = i;
        switch (i) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override // unnamed.ModelLoader
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Context context = this.context;
        switch (this.variant) {
            case 0:
                Uri uri = (Uri) obj;
                return new MediaStoreFileLoader(context).buildLoadData(uri, i, i2, options);
            case 1:
                Uri uri2 = (Uri) obj;
                // Applies only when both sizes are known (Integer.MIN_VALUE is Glide's
                // original-size marker) and fit within 512×384; a 600×300 request gets null.
                if (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) {
                    return null;
                }
                return new ModelLoader.LoadData(new ObjectKey(uri2), ThumbFetcher.buildImageFetcher(context, uri2));
            default:
                Uri uri3 = (Uri) obj;
                if (i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
                    Long l = (Long) options.get(VideoDecoder.TARGET_FRAME);
                    // Also requires TARGET_FRAME to be -1, so a request for a specific frame gets
                    // null. The cache key is the Uri alone.
                    if (l != null && l.longValue() == -1) {
                        return new ModelLoader.LoadData(new ObjectKey(uri3), ThumbFetcher.buildVideoFetcher(context, uri3));
                    }
                }
                return null;
        }
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(Object obj) {
        switch (this.variant) {
            case 0:
                return MediaStoreUtil.isMediaStoreUri((Uri) obj);
            case 1:
                Uri uri = (Uri) obj;
                // The image and video variants split MediaStore Uris on whether any path segment
                // equals "video".
                return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
            default:
                Uri uri2 = (Uri) obj;
                return MediaStoreUtil.isMediaStoreUri(uri2) && uri2.getPathSegments().contains("video");
        }
    }
}
