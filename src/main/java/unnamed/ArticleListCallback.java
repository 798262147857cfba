package unnamed;

import java.util.List;

/** Told the articles a background load found. */
public interface ArticleListCallback {
    void onArticlesLoaded(List articles);
}
