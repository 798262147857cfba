/*
 * A one-method target for back presses, called by BackPressCallback in place of its own
 * page-popping and exit steps.
 */
package unnamed;

/** Receives the back presses that a BackPressCallback hands on. */
public interface BackPressHandler {
    void onBackPressed();
}
