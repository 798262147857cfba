package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoader implements ModelLoader {
    /**
     * Only http and https are accepted. A Uri with no scheme gives null, which the set does not
     * contain.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader wrappedLoader;

    public UriLoader(ModelLoader modelLoader) {
        this.wrappedLoader = modelLoader;
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(Object obj) {
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }

    @Override // unnamed.ModelLoader
    public final LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        // The Uri is passed on as its string form; width, height and options reach the wrapped
        // loader unchanged.
        return this.wrappedLoader.buildLoadData(new UrlWrapper(uri.toString()), i, i2, options);
    }
}
