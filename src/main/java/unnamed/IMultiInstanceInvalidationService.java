/*
 * Binder interface with three calls: broadcast an invalidation for a set of names, register a
 * callback, and unregister one.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {
    /**
     * Built by replacing each '$' with '.', which yields the dotted interface name that both ends
     * of the binder must share.
     */
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void broadcastInvalidation(String[] strArr, int i) throws RemoteException;

    int registerCallback(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, String str);

    void unregisterCallback(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, int i);
}
