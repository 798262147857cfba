/*
 * Wraps a FontInitializer so the pool that ran the load is shut down after the initializer hears
 * the outcome. The finally blocks make the shutdown happen even if the initializer throws.
 */
package unnamed;

import android.net.Uri;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the font load's outcome to the initializer; the load's executor is then shut down. */
public final class FontLoadCallback {
    public final FontInitializer initializer;
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(FontInitializer initializer, ThreadPoolExecutor executor) {
        this.initializer = initializer;
        this.executor = executor;
    }

    public void onLoaded(Uri fontFile) {
        try {
            initializer.onLoaded(fontFile);
        } finally {
            executor.shutdown();
        }
    }

    public void onFailed(Throwable error) {
        try {
            initializer.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
