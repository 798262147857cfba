package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import java.io.File;

public final class BufferFileLoader implements ModelLoader {
    public static final BufferFileLoader BUFFER_INSTANCE = new BufferFileLoader(0);
    public final int kind;

    public BufferFileLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        switch (this.kind) {
            case 0:
                return new LoadData(new UriKey(obj), new LocalDataFetcher(1, obj));
            case 1:
                File file = (File) obj;
                return new LoadData(new UriKey(file), new LocalDataFetcher(0, file));
            default:
                return null;
        }
    }

    @Override
    public final boolean isHandled(Object obj) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }
}
