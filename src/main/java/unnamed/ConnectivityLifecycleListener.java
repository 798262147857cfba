/*
 * Ties a request listener's membership in the app-wide ConnectivityMonitor to start and stop
 * events: onStart adds it and lets the monitor register, and onStop removes it and unregisters the
 * framework network callback once no listeners remain. Both hold the monitor's lock, so adds,
 * removes and the registered flag change together.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

/**
 * A {@link LifecycleListener} that adds a listener to the shared {@link ConnectivityMonitor} while started.
 */
public final class ConnectivityLifecycleListener implements LifecycleListener {
  public final Context appContext;
  public final RequestListener requestListener;

  public ConnectivityLifecycleListener(Context context, RequestListener requestListener) {
    // Stores the application context rather than the passed one; both start and stop look up the
    // monitor with it.
    this.appContext = context.getApplicationContext();
    this.requestListener = requestListener;
  }

  @Override
  public final void onStart() {
    ConnectivityMonitor connectivityMonitor = ConnectivityMonitor.getInstance(appContext);
    RequestListener requestListener = this.requestListener;
    synchronized (connectivityMonitor) {
      ((HashSet) connectivityMonitor.listeners).add(requestListener);
      connectivityMonitor.maybeRegister();
    }
  }

  @Override
  public final void onStop() {
    ConnectivityMonitor connectivityMonitor = ConnectivityMonitor.getInstance(appContext);
    RequestListener requestListener = this.requestListener;
    synchronized (connectivityMonitor) {
      ((HashSet) connectivityMonitor.listeners).remove(requestListener);
      // Unregister the network callback once the last listener is gone.
      if (connectivityMonitor.isRegistered && ((HashSet) connectivityMonitor.listeners).isEmpty()) {
        FrameworkConnectivityMonitor frameworkMonitor = (FrameworkConnectivityMonitor) connectivityMonitor.frameworkMonitor;
        ((ConnectivityManager) ((LazySupplier) frameworkMonitor.connectivityManager).get())
            .unregisterNetworkCallback((ConnectivityCallback) frameworkMonitor.networkCallback);
        connectivityMonitor.isRegistered = false;
      }
    }
  }

  @Override
  public final void onDestroy() { }
}
