/*
 * Declares the per-axis measurement methods as abstract and offers a factory that returns an
 * AxisHelper for axis 0 or 1. Two constructors fill the same three fields with different objects,
 * one for a layout manager and one for a FontLoader, so code reading the fields must know which
 * constructor was used.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView's OrientationHelper (a copy): a layout manager's measurements along one axis, with
 * OrientationHelper's method names; AxisHelper implements its two axes.
 */
public abstract class LayoutOrientationHelper {
    /**
     * Integer.MIN_VALUE from the layout-manager constructor, 0 from the FontLoader constructor.
     */
    public int a;
    public final Object c;
    /**
     * Holds the layout manager or the FontLoader, depending on the constructor.
     */
    public final Object b;

    public LayoutOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        // Integer.MIN_VALUE is an unset marker.
        this.a = Integer.MIN_VALUE;
        // A Rect here but a StateStore in the FontLoader constructor, so a reader must cast to the
        // one it expects.
        this.c = new Rect();
        this.b = layoutManager;
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract void offsetChildren(int i);

    public LayoutOrientationHelper(FontLoader fontLoader) {
        this.a = 0;
        this.c = new StateStore();
        this.b = fontLoader;
    }

    public static LayoutOrientationHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        // Only orientations 0 and 1 are valid.
        if (orientation != 0) {
            if (orientation == 1) {
                return new AxisHelper(layoutManager, 1);
            }
            // fail always throws IllegalArgumentException, so the return below is never reached;
            // any other orientation, e.g. 2, ends here.
            KeyFormat.fail("invalid orientation");
            return null;
        }
        return new AxisHelper(layoutManager, 0);
    }
}
