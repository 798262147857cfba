/*
 * getValueClass names the data class Glide is told to expect, and closeResource receives the
 * object that openRawFileDescriptor returned.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

/** Opens a raw resource as data of one class and closes it again (Glide's resource opener). */
public interface ResourceOpener {
    Class getValueClass();

    Object openRawFileDescriptor(Resources res, int id, Resources.Theme theme);

    void closeResource(Object obj) throws IOException;
}
