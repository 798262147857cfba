package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binds a remote service and hands the connect and disconnect work to the owner's executor.
 */
public final class RemoteServiceConnection implements ServiceConnection {
    public final SearchCallbackHolder owner;

    public RemoteServiceConnection(SearchCallbackHolder searchCallbackHolder) {
        this.owner = searchCallbackHolder;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int code = RemoteServiceStub.code;
        RemoteService service;
        // Inside the same process the binder gives the local object; otherwise calls go through a
        // proxy.
        IInterface iInterface = iBinder.queryLocalInterface(RemoteService.DESCRIPTOR);
        if (iInterface != null && (iInterface instanceof RemoteService)) {
            service = (RemoteService) iInterface;
        } else {
            RemoteServiceProxy proxy = new RemoteServiceProxy();
            service = proxy;
            proxy.remote = iBinder;
        }
        // The service is set before the connected task runs, so the task can see it.
        this.owner.service = service;
        this.owner.executor.execute(this.owner.onConnectedTask);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.owner.executor.execute(this.owner.onDisconnectedTask);
        // Cleared after the disconnect task is queued, so that task may still find the old
        // reference.
        this.owner.service = null;
    }
}
