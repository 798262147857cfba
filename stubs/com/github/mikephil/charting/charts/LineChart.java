package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.LineChartRenderer;

/**
 * Stand-in for MPAndroidChart's LineChart (the library is not served): draws its line data sets
 * through a LineChartRenderer that the app may replace.
 */
public class LineChart extends BarLineChartBase {
    private LineChartRenderer renderer = new LineChartRenderer(this, animator, viewPortHandler);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(LineChartRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    protected void drawData(Canvas canvas) {
        renderer.drawData(canvas);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        renderer.drawValues(canvas);
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight highlight) {
        renderer.drawHighlighted(canvas, highlight);
    }
}
