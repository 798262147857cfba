/*
 * Fetches the font described by the request on the currently set executor, and reports the first
 * font's file or any failure to the callback.
 */
package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

/** Fetches the emoji font from its provider on the executor set under lock. */
public final class FontMetadataLoader implements FontLoader {
    /**
     * Guards executor, so load sees the value last set under the same lock by another thread.
     */
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final FontRequest request;

    public FontMetadataLoader(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void load(FontLoadCallback callback) {
        Executor runOn;
        synchronized (lock) {
            // The executor is read once under the lock and the lock is released before submitting,
            // so the fetch never runs while holding it.
            runOn = executor;
        }
        runOn.execute(() -> {
            try {
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
                // A non-OK status and an OK result with no fonts both become one exception for the
                // catch below. Only the first font's URI is passed on.
                if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK || result.getFonts().length == 0) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                callback.onLoaded(result.getFonts()[0].getUri());
            } catch (Throwable error) {
                // Catching Throwable also sends anything thrown from within onLoaded to onFailed.
                callback.onFailed(error);
            }
        });
    }
}
