/*
 * A single query method; the caller owns the returned Cursor and closes it.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the thumbnail rows of a media item (Glide's package-private ThumbnailQuery).
 */
public interface ThumbnailSource {
    Cursor queryThumbnail(Uri uri);
}
