/*
 * Declares three void callbacks with no arguments, and enforces no calling order.
 */
package unnamed;

public interface LayoutListener {
    public abstract void prepare();
    public abstract void release();
    public abstract void invalidate();

}
