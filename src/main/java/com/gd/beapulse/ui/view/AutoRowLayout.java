/*
 * Lays out its visible children as equal-width cards in one or two rows. createRows picks how many
 * cards go in each row. onMeasure sizes every card to its row's share of the width, then raises
 * all cards to one common cellHeight. onLayout places the cards left to right, row after row, at
 * that cellHeight. Children marked GONE are skipped throughout, and getVisibleChild finds a
 * visible child by its position by rescanning all children. onLayout depends on the cellHeight
 * written by the onMeasure pass before it.
 */
package com.gd.beapulse.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AutoRowLayout extends ViewGroup {
    public final int horizontalGap;
    public final int verticalGap;
    /**
     * Base card height before any growth for content; onMeasure also uses it for the starting
     * total height.
     */
    public final int rowHeight;
    // The height every card gets: rowHeight, or more when a card's texts need it (elderly mode).
    public int cellHeight;

    /**
     * Gaps and row height are given in dp and converted to pixels once here; at density 2.75, for
     * example, 6, 8 and 108 dp round to 17, 22 and 297 px.
     */
    public AutoRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        horizontalGap = Math.round(6 * density);
        verticalGap = Math.round(8 * density);
        rowHeight = Math.round(108 * density);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec whatever its mode, so the layout takes the offered width;
        // the height spec is not read, and the height comes from the rows.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();

        int visibleChildCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            visibleChildCount++;
        }

        // Zero visible children give no rows, a measured height of just the vertical padding, and
        // no child measured.
        int[] rows = visibleChildCount > 0 ? createRows(visibleChildCount) : new int[0];
        // For example, 6 visible cards give rows {2, 4}, so the total is two rowHeights plus one
        // verticalGap; gaps appear only between rows.
        int totalRowsHeight = rows.length * rowHeight + (rows.length > 0 ? (rows.length - 1) * verticalGap : 0);
        int desiredHeight = totalRowsHeight + getPaddingTop() + getPaddingBottom();

        int childIndex = 0;
        for (int row = 0; row < rows.length; row++) {
            int columnsInRow = rows[row];
            // Given createRows, a row of one card occurs only when exactly one child is visible.
            boolean centeredOrphan = columnsInRow == 1;
            // Each card gets the row's share of the width after the gaps between cards are
            // removed. With contentWidth 1000, 4 cards and gap 17, (1000 - 51) / 4 = 237, and the
            // remainder of the integer division stays empty at the right edge. onLayout repeats
            // this formula, so the two must stay in step.
            int childWidth = columnsInRow > 0 ? (contentWidth - ((columnsInRow - 1) * horizontalGap)) / columnsInRow : contentWidth;
            // The clamp is needed because a narrow width or large padding can leave a negative
            // width.
            if (childWidth < 0) {
                childWidth = 0;
            }

            int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);

            for (int column = 0; column < columnsInRow; column++) {
                View child = getVisibleChild(childIndex++);
                if (child == null) {
                    break;
                }
                // A lone card lays out its LinearLayout content side by side, while cards that
                // share a row stack it vertically. The orientation is set before measuring so that
                // the measurement reflects it.
                if (child instanceof LinearLayout) {
                    int desiredOrientation = centeredOrphan ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL;
                    if (((LinearLayout) child).getOrientation() != desiredOrientation) {
                        ((LinearLayout) child).setOrientation(desiredOrientation);
                    }
                }
                // This first measure fixes each card's width, which the height passes below read
                // back through getMeasuredWidth.
                child.measure(childWidthSpec, childHeightSpec);
            }
        }

        // Elderly mode's larger text can need more than rowHeight in the narrow cards: every card
        // then takes the height the tallest one needs, so no card's last line is cut off.
        cellHeight = rowHeight;
        for (int i = 0; i < visibleChildCount; i++) {
            View child = getVisibleChild(i);
            // An UNSPECIFIED height lets each card report the height its content needs at its
            // fixed width.
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        // A second pass is needed so that every card ends up measured EXACTLY at the final common
        // height, including cards measured before the maximum was known.
        for (int i = 0; i < visibleChildCount; i++) {
            View child = getVisibleChild(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // Each row grows by the same amount. With rowHeight 297 and a tallest card of 330, two
        // rows add 2 × 33 = 66 px.
        desiredHeight += rows.length * (cellHeight - rowHeight);

        setMeasuredDimension(width, desiredHeight);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The row split and widths are recomputed here from current visibility, but the cell
        // height is the cellHeight left by the last measure pass.
        int width = right - left;
        int contentWidth = width - getPaddingLeft() - getPaddingRight();

        int visibleChildCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            visibleChildCount++;
        }

        int[] rows = visibleChildCount > 0 ? createRows(visibleChildCount) : new int[0];
        int y = getPaddingTop();
        int navItemIndex = 0;
        for (int r = 0; r < rows.length; r++) {
            int columnsInRow = rows[r];
            int childWidth = columnsInRow > 0 ? (contentWidth - ((columnsInRow - 1) * horizontalGap)) / columnsInRow : contentWidth;
            if (childWidth < 0) {
                childWidth = 0;
            }
            int x = getPaddingLeft();
            for (int c = 0; c < columnsInRow; c++) {
                View child = getVisibleChild(navItemIndex++);
                if (child == null) {
                    break;
                }
                // Each card is placed at cellHeight, the exact height it was last measured to.
                child.layout(x, y, x + childWidth, y + cellHeight);
                x += childWidth + horizontalGap;
            }
            y += cellHeight + verticalGap;
        }
    }

    // 按可见子视图数量分行：不超过4个为单行，5个分为2+3，更多时末行固定4个
    private static int[] createRows(int count) {
        if (count <= 4) {
            return new int[]{count};
        }
        if (count == 5) {
            return new int[]{2, 3};
        }
        // For example, 7 cards give {3, 4} and 10 give {6, 4}. Callers pass only counts of at
        // least 1.
        return new int[]{count - 4, 4};
    }

    /**
     * Returns the child at the given position among non-GONE children, counted in child order. It
     * returns null when the index is past the last visible child. Each call rescans from the first
     * child.
     */
    public final View getVisibleChild(int visibleIndex) {
        int current = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (current == visibleIndex) {
                return child;
            }
            current++;
        }
        return null;
    }
}
