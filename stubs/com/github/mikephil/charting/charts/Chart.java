package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart (not served): a chart view with its data, marker, highlight,
 * offsets and no-data text.
 */
public abstract class Chart extends ViewGroup {
    protected LineData data;
    /**
     * The description and legend are kept only for their setters, since nothing in this stub draws
     * them, unlike MPAndroidChart.
     */
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final ChartAnimator animator = new ChartAnimator(this);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected IMarker marker;
    protected Highlight highlighted;
    protected boolean touchEnabled = true;
    protected boolean highlightPerTap = true;
    protected float minOffset = 15f;
    protected float extraLeft;
    protected float extraTop;
    protected float extraRight;
    protected float extraBottom;
    protected String noDataText = "No chart data available.";
    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public boolean isEmpty() {
        return data == null || data.getEntryCount() <= 0;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void highlightValue(Highlight highlight) {
        highlighted = highlight;
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setMinOffset(float offset) {
        minOffset = offset;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void animateY(int durationMillis) {
        animator.animateY(durationMillis);
    }

    /**
     * Child views are never laid out here, while MPAndroidChart's Chart lays each child over the
     * chart's bounds.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
        }
    }
}
