/*
 * Five lifecycle states whose declaration order, DESTROYED lowest to RESUMED highest, fixes their
 * ordinals and compareTo order.
 */
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    LifecycleState() {
    }
}
