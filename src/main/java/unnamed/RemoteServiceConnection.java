/*
 * Connects a Room multi-instance invalidation client to its invalidation service. On connect it
 * uses the binder's local interface when the service runs in the same process, and otherwise a
 * Stub proxy. It stores the service on the client and queues the setup runnable on the client's
 * executor. On disconnect it queues observer removal and then clears the stored service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceConnection implements ServiceConnection {
    public final androidx.room.MultiInstanceInvalidationClient owner;

    public RemoteServiceConnection(androidx.room.MultiInstanceInvalidationClient searchCallbackHolder) {
        this.owner = searchCallbackHolder;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        androidx.room.IMultiInstanceInvalidationService service;
        IInterface iInterface = iBinder.queryLocalInterface(androidx.room.IMultiInstanceInvalidationService.DESCRIPTOR);
        if (iInterface != null && (iInterface instanceof androidx.room.IMultiInstanceInvalidationService)) {
            service = (androidx.room.IMultiInstanceInvalidationService) iInterface;
        } else {
            service = androidx.room.IMultiInstanceInvalidationService.Stub.asInterface(iBinder);
        }
        // The service is stored before setup is queued, so the setup runnable finds it already
        // set.
        this.owner.setService(service);
        this.owner.getExecutor().execute(this.owner.getSetUpRunnable());
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.owner.getExecutor().execute(this.owner.getRemoveObserverRunnable());
        this.owner.setService(null);
    }
}
