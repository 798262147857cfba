package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Builds the description of content being inserted (clip, source, flags, link, extras). */
public interface ContentInfoBuilder {
    ContentInfoCompat build();

    void setContentUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
