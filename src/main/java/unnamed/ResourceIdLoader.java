/*
 * Glide first calls handles, which accepts every Integer, then buildLoadData, which keys the load
 * by the resource id and returns a fetcher. The fetcher opens the resource through the opener,
 * keeps what it opened for cleanup and reports the source as local.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;

/**
 * Glide loader for a resource id of the app: the opener opens the raw resource with the
 * context's theme, and closes it when Glide is done.
 */
public final class ResourceIdLoader implements ModelLoader<Integer, Object> {
    public final Context context;
    public final ResourceOpener opener;

    public ResourceIdLoader(Context context, ResourceOpener opener) {
        this.context = context;
        this.opener = opener;
    }

    @Override
    public LoadData<Object> buildLoadData(Integer resId, int width, int height, Options options) {
        // The key is built from the id alone, so one id gives one cache key whatever the width,
        // height or options.
        return new LoadData<>(new ObjectKey(resId), new DataFetcher<Object>() {
            // Holds the opened data from loadData until cleanup; if opening failed it stays null,
            // and cleanup then closes nothing.
            private Object data;

            @Override
            public void loadData(Priority priority, DataCallback<? super Object> callback) {
                try {
                    data = opener.openRawFileDescriptor(context.getResources(), resId, context.getTheme());
                    callback.onDataReady(data);
                } catch (RuntimeException e) {
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void cleanup() {
                if (data != null) {
                    try {
                        opener.closeResource(data);
                    } catch (IOException ignored) {
                    }
                }
            }

            // Opening happens synchronously inside loadData, so nothing is left running that could
            // be cancelled.
            @Override
            public void cancel() {
            }

            @Override
            public Class<Object> getDataClass() {
                return opener.getValueClass();
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.LOCAL;
            }
        });
    }

    /**
     * Always true, so this loader claims every Integer model it is registered for.
     */
    @Override
    public boolean handles(Integer resId) {
        return true;
    }
}
