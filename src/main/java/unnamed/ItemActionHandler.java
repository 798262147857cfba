/*
 * A one-method callback that takes and returns nothing.
 */
package unnamed;

/**
 * An action bound to a list item's click (DispatchClickListener kind 7).
 */
public interface ItemActionHandler {
    void execute();
}
