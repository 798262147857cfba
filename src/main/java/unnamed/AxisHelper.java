/*
 * Answers layout questions along one axis, so scrolling and snapping code need not care about
 * orientation. Every method picks the horizontal or the vertical accessor of the layout manager
 * according to kind. Start values subtract the leading margin and end values add the trailing one,
 * so each child is measured by its outer bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView's OrientationHelper for one axis of a layout manager: kind 0 horizontal, kind 1
 * vertical. Child extents include their decorations and margins.
 */
public final class AxisHelper extends LayoutOrientationHelper {
    public final int kind;

    public AxisHelper(RecyclerView.LayoutManager layoutManager, int kind) {
        super(layoutManager);
        this.kind = kind;
    }

    /**
     * Casts the inherited field on each call; the constructor passes the layout manager to the
     * superclass.
     */
    private RecyclerView.LayoutManager manager() {
        return (RecyclerView.LayoutManager) this.b;
    }

    private static RecyclerView.LayoutParams params(View view) {
        return (RecyclerView.LayoutParams) view.getLayoutParams();
    }

    /** Decorated end of a child, with its end margin. */
    @Override
    public int getDecoratedEnd(View view) {
        // Horizontal example: decorated right 300 plus right margin 8 gives 308.
        return this.kind == 0 ? manager().getDecoratedRight(view) + params(view).rightMargin
                : manager().getDecoratedBottom(view) + params(view).bottomMargin;
    }

    /** Decorated size of a child along the axis, with its margins. */
    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams p = params(view);
        // Vertical example: decorated measured height 100, top margin 4 and bottom margin 6 give
        // 110.
        return this.kind == 0 ? manager().getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin
                : manager().getDecoratedMeasuredHeight(view) + p.topMargin + p.bottomMargin;
    }

    /** Decorated size of a child across the axis, with its margins. */
    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams p = params(view);
        return this.kind == 0 ? manager().getDecoratedMeasuredHeight(view) + p.topMargin + p.bottomMargin
                : manager().getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
    }

    /** Decorated start of a child, with its start margin. */
    @Override
    public int getDecoratedStart(View view) {
        // Subtracting the margin moves the start outward; decorated left 20 with left margin 5
        // gives 15.
        return this.kind == 0 ? manager().getDecoratedLeft(view) - params(view).leftMargin
                : manager().getDecoratedTop(view) - params(view).topMargin;
    }

    /** End of the layout manager's view. */
    @Override
    public int getEnd() {
        // Width or height of the view, padding included.
        return this.kind == 0 ? manager().getWidth() : manager().getHeight();
    }

    /** End of the view less its end padding. */
    @Override
    public int getEndAfterPadding() {
        // Width 1080 with right padding 16 gives 1064.
        return getEnd() - getEndPadding();
    }

    /** End padding. */
    @Override
    public int getEndPadding() {
        return this.kind == 0 ? manager().getPaddingRight() : manager().getPaddingBottom();
    }

    /** Measure mode along the axis. */
    @Override
    public int getMode() {
        // One of the View.MeasureSpec modes that the layout manager recorded for this axis.
        return this.kind == 0 ? manager().getWidthMode() : manager().getHeightMode();
    }

    /** Measure mode across the axis. */
    @Override
    public int getModeInOther() {
        return this.kind == 0 ? manager().getHeightMode() : manager().getWidthMode();
    }

    /** Start padding. */
    @Override
    public int getStartAfterPadding() {
        // Returns only the start padding, which is also the start position after padding, since
        // layout coordinates begin at 0.
        return this.kind == 0 ? manager().getPaddingLeft() : manager().getPaddingTop();
    }

    /** Space between the paddings. */
    @Override
    public int getTotalSpace() {
        // Height 2000, top padding 24 and bottom padding 40 leave 1936.
        return getEnd() - getStartAfterPadding() - getEndPadding();
    }

    /** End of a child's transformed bounds, decorations included. */
    @Override
    public int getTransformedEndWithDecoration(View view) {
        // The shared rect is overwritten by every call, so read the value before making another
        // transformed query.
        manager().getTransformedBoundingBox(view, true, (Rect) this.c);
        return this.kind == 0 ? ((Rect) this.c).right : ((Rect) this.c).bottom;
    }

    /** Start of a child's transformed bounds, decorations included. */
    @Override
    public int getTransformedStartWithDecoration(View view) {
        manager().getTransformedBoundingBox(view, true, (Rect) this.c);
        return this.kind == 0 ? ((Rect) this.c).left : ((Rect) this.c).top;
    }

    /** Moves every child along the axis. */
    @Override
    public void offsetChildren(int amount) {
        // Positive amounts move children right or down, as RecyclerView's offset methods do.
        if (this.kind == 0) {
            manager().offsetChildrenHorizontal(amount);
        } else {
            manager().offsetChildrenVertical(amount);
        }
    }
}
