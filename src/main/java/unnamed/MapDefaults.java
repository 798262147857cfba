/*
 * Holds one map of Glide's default headers, built once when the class is first loaded.
 */
package unnamed;

import java.util.Map;

/**
 * Glide's default request headers (its User-Agent), taken from the served LazyHeaders builder.
 */
public final class MapDefaults {
    public static final Map VALUES = new com.bumptech.glide.load.model.LazyHeaders.Builder().build().getHeaders();
}
