package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads downloadable fonts through a font provider and caches the results by id.
 */
public abstract class TypefaceLoader {
  // Maximum LRU cache size.
  static final int MAX_FONT_CACHE_SIZE = 16;

  // Single worker thread, reclaimed after a 10 sec keep-alive; the core thread may time out too.
  public static final ThreadPoolExecutor executor;
  public static final Object lock;

  public static final SimpleArrayMap requestLock;

  /**
   * LRU cache
   */
  public static final LruCache typefaceCache = new LruCache(MAX_FONT_CACHE_SIZE);

  /**
   * Returns a cached typeface when there is one. Otherwise returns a status code: -1 when the
   * provider package is not found, -2 when the provider result code is 1, -3 for other failures,
   * or a positive code from the first font that failed. 1 means no fonts were returned.
   */
  public static TypefaceResult loadFont(
      String id, Context context, FontRequest request, int style) {

    // First check if the font is in our memory cache.
    Typeface cached = (Typeface) typefaceCache.get(id);
    if (cached != null) {
      return new TypefaceResult(cached);
    }

    // Query the font provider for the font infos; may throw a NameNotFoundException.
    FontsContractCompat.FontFamilyResult result;
    try {
      result = FontsContractCompat.fetchFonts(context, null, request);
    } catch (PackageManager.NameNotFoundException e) {
        return new TypefaceResult(-1);
    }

    FontsContractCompat.FontInfo[] fonts = result.getFonts();

    int statusCode;
    switch (result.getStatusCode()) {
      case 0:
        if (fonts != null && fonts.length != 0) {
          statusCode = 0;
          // The scan stops at the first font whose status is not 0. A negative status is folded
          // into -3.
          for (FontsContractCompat.FontInfo font : fonts) {
            if (font.getResultCode() == 0) {
              continue;
            }

            int resultCode = font.getResultCode();
            if (resultCode < 0) {
              statusCode = -3;
            } else {
              statusCode = resultCode;
            }

            break;
          }
        } else {
          statusCode = 1;
        }
        break;
      case 1:
        statusCode = -2;
        break;
      default:
        statusCode = -3;
        break;
    }

    // If we received a failed fontInfo / result pair, we know we can't load the font.
    if (statusCode != 0) {
      return new TypefaceResult(statusCode);
    }

    Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    // A null typeface is never cached, so a later call tries the load again.
    if (typeface == null) {
      return new TypefaceResult(-3);
    }

    // Store into the in-memory cache.
    typefaceCache.put(id, typeface);
    return new TypefaceResult(typeface);
  }

  static {
    // There are no core threads and at most one worker. The unbounded deque means extra tasks are
    // queued, never rejected.
    ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory("fonts-androidx", false));
    pool.allowCoreThreadTimeOut(true);
    executor = pool;
    lock = new Object();
    requestLock = new SimpleArrayMap();
  }
}
