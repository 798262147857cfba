/*
 * Lifecycle observer that is handed each lifecycle event together with its owner.
 */
package unnamed;

public interface ResultCallback3 extends androidx.lifecycle.LifecycleObserver {
    void onResult(androidx.lifecycle.Lifecycle.Event stateEvent, androidx.lifecycle.LifecycleOwner errorResponse);
}
