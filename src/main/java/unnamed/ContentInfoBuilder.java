/*
 * Interface for assembling an android.view.ContentInfo: the setters supply the link URI, flags and
 * extras, then build() produces the result.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Builds the description of content being inserted (clip, source, flags, link, extras). */
public interface ContentInfoBuilder {
    ContentInfo build();

    void setContentUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
