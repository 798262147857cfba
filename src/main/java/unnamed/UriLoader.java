/*
 * Glide model loader for Uri models that accepts only the http and https schemes. It delegates
 * loading to a wrapped loader by turning the Uri's string form into a GlideUrl.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoader implements com.bumptech.glide.load.model.ModelLoader {
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final com.bumptech.glide.load.model.ModelLoader wrappedLoader;

    public UriLoader(com.bumptech.glide.load.model.ModelLoader modelLoader) {
        this.wrappedLoader = modelLoader;
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(Object obj) {
        // A Uri with no scheme gives null, which the set does not contain, so that Uri is
        // declined.
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }

    @Override // unnamed.ModelLoader
    public final com.bumptech.glide.load.model.ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, com.bumptech.glide.load.Options options) {
        Uri uri = (Uri) obj;
        // Width, height and options pass through unchanged.
        return this.wrappedLoader.buildLoadData(new com.bumptech.glide.load.model.GlideUrl(uri.toString()), i, i2, options);
    }
}
