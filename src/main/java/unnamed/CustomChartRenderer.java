/*
 * Wraps data and value drawing of the line renderer in a canvas clip; the other drawing, such as
 * highlights, is not overridden and stays unclipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer of ChartHelper.styleChart: lines, circles and value labels are clipped to the
 * content area's width and bottom (the top stays open for labels above the highest point), so
 * nothing is drawn over the axis labels.
 */
public final class CustomChartRenderer extends com.github.mikephil.charting.renderer.LineChartRenderer {

    public CustomChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public final void drawData(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        // Saving before the clip and restoring afterwards keeps the clip from reaching later
        // drawing on the same canvas.
        int saved = canvas.save();
        // The top edge is 0 rather than content.top, so a label above the highest point can extend
        // into the top margin.
        canvas.clipRect(content.left, 0f, content.right, content.bottom);
        super.drawData(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public final void drawValues(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        int saved = canvas.save();
        // Same bounds as drawData, so value labels are cut exactly where the lines are.
        canvas.clipRect(content.left, 0f, content.right, content.bottom);
        super.drawValues(canvas);
        canvas.restoreToCount(saved);
    }
}
