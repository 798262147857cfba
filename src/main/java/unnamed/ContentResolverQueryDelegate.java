/*
 * Returns a Cursor over thumbnail rows for the given content Uri.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** Looks up the stored thumbnail of a media image. */
public interface ContentResolverQueryDelegate {
    Cursor queryThumbnail(Uri uri);
}
