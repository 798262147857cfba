/*
 * Snaps a RecyclerView so that the child nearest its center becomes exactly centered.
 * snapToTargetView picks an axis, vertical first and otherwise horizontal. It then finds the child
 * whose decorated center is closest to the padded container center and computes the offset on each
 * axis. Unless both offsets are zero, it smooth-scrolls by them. Orientation helpers are cached
 * per axis and rebuilt when the layout manager changes. recyclerView must be assigned before
 * snapping does anything.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 让最靠近中心的子视图对齐到 RecyclerView 的中心。
 */
public final class SlotRefresher extends SnapHelperBase {
    /**
     * Null until assigned; snapToTargetView returns immediately while it is null.
     */
    public RecyclerView recyclerView;
    public final ScrollIdleListener scrollListener = new ScrollIdleListener(this);
    public androidx.recyclerview.widget.OrientationHelper verticalHelper;
    public androidx.recyclerview.widget.OrientationHelper horizontalHelper;

    /**
     * Signed offset, positive when the child's center lies past the container's center; halves use
     * integer division. Example: start 100 and size 60 give a child center of 130, and padding
     * start 0 with space 200 gives a container center of 100, so the result is 30.
     */
    public static int distanceToCenter(
            final View targetView, final androidx.recyclerview.widget.OrientationHelper helper) {
        final int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);
        final int containerCenter = helper.getStartAfterPadding()
                + (helper.getTotalSpace() / 2);
        return childCenter - containerCenter;
    }

    /**
     * Scans only the attached children. The strict comparison keeps the first child with the
     * smallest absolute distance, so on a tie the lower index wins. Returns null when no child is
     * attached.
     */
    public static View findCenterView(
            final RecyclerView.LayoutManager layoutManager,
            final androidx.recyclerview.widget.OrientationHelper helper) {
        final int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        final int containerCenter = helper.getStartAfterPadding()
                + (helper.getTotalSpace() / 2);
        // Starts at MAX_VALUE so that the first measured child normally becomes the candidate.
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            final int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            final int distance = Math.abs(childCenter - containerCenter);
            if (distance < minDistance) {
                minDistance = distance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * 计算使 targetView 的中心与 RecyclerView 中心对齐所需的距离。
     * 第一个值：x 轴的距离。
     * 第二个值：y 轴的距离。
     */
    public int[] calculateDistanceToFinalSnap(
            final RecyclerView.LayoutManager layoutManager,
            final View targetView) {
        final int[] distance = new int[2];
        // An axis the layout manager cannot scroll gets 0, so a vertical list yields {0, dy}.
        if (layoutManager.canScrollHorizontally()) {
            distance[0] = distanceToCenter(targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            distance[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            distance[1] = distanceToCenter(targetView,
                    getVerticalHelper(layoutManager));
        } else {
            distance[1] = 0;
        }
        return distance;
    }

    public androidx.recyclerview.widget.OrientationHelper getHorizontalHelper(
            final RecyclerView.LayoutManager layoutManager) {
        // Rebuilt when absent or bound to another layout manager, so a swapped manager never
        // reuses the old helper's measurements.
        if (horizontalHelper == null
                || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = androidx.recyclerview.widget.OrientationHelper.createOrientationHelper(layoutManager, 0);
        }
        return horizontalHelper;
    }

    public androidx.recyclerview.widget.OrientationHelper getVerticalHelper(
            final RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null
                || verticalHelper.getLayoutManager() != layoutManager) {
            // Same caching rule as the horizontal helper, with orientation 1 for the vertical
            // axis.
            verticalHelper = androidx.recyclerview.widget.OrientationHelper.createOrientationHelper(layoutManager, 1);
        }
        return verticalHelper;
    }

    /**
     * 找出最靠近中心的子视图，并把它滚动到居中位置。
     */
    public void snapToTargetView()
    {
        if (this.recyclerView == null) {
            return ;
        }
        final RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return ;
        }
        final View snapView;
        // Vertical is checked first, so a manager that scrolls both ways chooses its center child
        // by vertical distance only, although both offsets are applied.
        if (layoutManager.canScrollVertically()) {
            snapView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            snapView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }else{
            snapView = null;
        }
        if(snapView == null){
            return ;
        }
        final int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // Skips starting a smooth scroll when the chosen child is already centered.
        if (snapDistance[0] == 0 && snapDistance[1] == 0) {
            return ;
        }
        // A positive offset such as 30 moves the content toward the start until the child's center
        // meets the container's center.
        this.recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
    }

}
