/*
 * A single-method interface, so a lambda can implement it.
 */
package unnamed;

/** Receives a task's events: an event code and the object that goes with it. */
public interface SyncListener {
    void onEvent(int code, Object payload);
}
