/*
 * One-method callback that can be a lambda; it passes no touch details.
 */
package unnamed;

/**
 * Told when a touch lands outside the target view of an OutsideTouchLinearLayout.
 */
public interface OnOutsideTouchListener {
    void onOutsideTouch();
}
