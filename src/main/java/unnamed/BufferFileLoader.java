/*
 * Glide model loader whose behaviour is set by kind. Kind 0 delegates to the unit loader, which
 * hands the model itself on as the data, and kind 1 treats the model as a File and reads it
 * through Glide's ByteBufferFileLoader. Any other kind builds no load data and handles no model.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ByteBufferFileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UnitModelLoader;

import java.io.File;

public final class BufferFileLoader implements ModelLoader {
    /**
     * Shared kind-0 instance, which the resource loader built in MultiRoleHandler uses.
     */
    public static final BufferFileLoader BUFFER_INSTANCE = new BufferFileLoader(0);
    public final int kind;

    public BufferFileLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        switch (this.kind) {
            case 0:
                return UnitModelLoader.getInstance().buildLoadData(obj, width, height, options);
            case 1:
                // Kind 1 needs a File model, and any other type throws ClassCastException at this
                // cast.
                File file = (File) obj;
                return new ByteBufferFileLoader().buildLoadData(file, width, height, options);
            default:
                return null;
        }
    }

    @Override
    public final boolean handles(Object obj) {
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
