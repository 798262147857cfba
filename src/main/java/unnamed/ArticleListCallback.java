/*
 * Implemented by code waiting for the device's stored articles; the list is raw-typed, so callers
 * cast its elements.
 */
package unnamed;

import java.util.List;

/** Told the articles stored on the device once they are read. */
public interface ArticleListCallback {
    void onArticlesLoaded(List articles);
}
