package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served): a chart with an x axis, two y axes, grid, limit lines
 * and tap-to-highlight. Zoom and drag are not offered, so their switches are kept only.
 */
public abstract class BarLineChartBase extends Chart {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Drag, scale, pinch zoom and double-tap zoom switches are all ignored here, while
     * MPAndroidChart applies them to its touch handling.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * The grid background is never filled in this stub, whatever the switch, while MPAndroidChart
     * fills it when enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** The pixel column of an x value in the content area. */
    public float getPixelX(float x) {
        RectF r = viewPortHandler.getContentRect();
        return r.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * r.width();
    }

    /** The pixel row of a y value (left axis) in the content area. */
    public float getPixelY(float y) {
        RectF r = viewPortHandler.getContentRect();
        // This always maps through the left axis, while MPAndroidChart uses the axis that each
        // data set depends on.
        return r.bottom - (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * r.height();
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    protected abstract void drawHighlighted(Canvas canvas, Highlight highlight);

    private void calculateRanges() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        // Ranges are the bare data extremes, and the right axis copies the left one.
        // MPAndroidChart's y axes add ten percent space above and below by default, and its right
        // axis computes its own range from the data sets bound to it.
        xAxis.calculate(minX, maxX);
        axisLeft.calculate(minY, maxY);
        axisRight.calculate(axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            return;
        }
        calculateRanges();
        float density = getResources().getDisplayMetrics().density;
        float labelWidth = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? 28f * density : 0f;
        if (labelWidth > 0f) {
            // Room for the widest left label, as MPAndroidChart measures it.
            text(axisLeft, Paint.Align.RIGHT);
            for (float value : axisLeft.getLabelValues()) {
                labelWidth = Math.max(labelWidth, axisPaint.measureText(axisLeft.getFormattedLabel(value)) + 6f * density);
            }
        }
        float labelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? 16f * density : 0f;
        float offset = minOffset * density;
        viewPortHandler.setContentRect(offset + extraLeft * density + labelWidth, offset + extraTop * density,
                getWidth() - offset - extraRight * density, getHeight() - offset - extraBottom * density - labelHeight);
        RectF r = viewPortHandler.getContentRect();
        if (r.width() <= 0 || r.height() <= 0) {
            return;
        }
        drawYAxis(canvas, axisLeft, r.left, true);
        drawYAxis(canvas, axisRight, r.right, false);
        drawXAxis(canvas, r);
        drawLimitLines(canvas, axisLeft, r);
        drawLimitLines(canvas, axisRight, r);
        drawData(canvas);
        drawValues(canvas);
        if (highlighted != null) {
            drawHighlighted(canvas, highlighted);
            if (marker != null) {
                LineDataSet set = data.getDataSets().get(highlighted.getDataSetIndex());
                for (Entry e : set.getEntries()) {
                    if (e.getX() == highlighted.getX()) {
                        marker.refreshContent(e, highlighted);
                        marker.draw(canvas, getPixelX(e.getX()), getPixelY(e.getY()));
                        break;
                    }
                }
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF r = viewPortHandler.getContentRect();
        float density = getResources().getDisplayMetrics().density;
        for (float value : axis.getLabelValues()) {
            float y = getPixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                stroke(axis.getGridColor(), axis.getGridLineWidth());
                canvas.drawLine(r.left, y, r.right, y, axisPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                text(axis, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                // Centred on its grid line, as MPAndroidChart offsets it (a third of the text size down).
                canvas.drawText(axis.getFormattedLabel(value), left ? x - 4f * density : x + 4f * density, y + axisPaint.getTextSize() / 3f, axisPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            stroke(axis.getAxisLineColor(), axis.getAxisLineWidth());
            canvas.drawLine(x, r.top, x, r.bottom, axisPaint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF r) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (float value : xAxis.getLabelValues()) {
            float x = getPixelX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                stroke(xAxis.getGridColor(), xAxis.getGridLineWidth());
                canvas.drawLine(x, r.top, x, r.bottom, axisPaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                text(xAxis, Paint.Align.CENTER);
                String label = xAxis.getFormattedLabel(value);
                float half = xAxis.isAvoidFirstLastClippingEnabled() ? axisPaint.measureText(label) / 2f : 0f;
                float labelX = Math.max(half, Math.min(getWidth() - half, x));
                int saved = canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), labelX, r.bottom + 12f * density);
                canvas.drawText(label, labelX, r.bottom + 12f * density, axisPaint);
                canvas.restoreToCount(saved);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            stroke(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth());
            canvas.drawLine(r.left, r.bottom, r.right, r.bottom, axisPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, AxisBase axis, RectF r) {
        float density = getResources().getDisplayMetrics().density;
        for (LimitLine line : axis.getLimitLines()) {
            float y = r.bottom - (line.getLimit() - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * r.height();
            stroke(line.getLineColor(), line.getLineWidth());
            axisPaint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(r.left, y);
            path.lineTo(r.right, y);
            canvas.drawPath(path, axisPaint);
            axisPaint.setPathEffect(null);
            if (line.getLabel() != null) {
                boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                text(line, right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(line.getLabel(), right ? r.right - 2f * density : r.left + 2f * density,
                        top ? y - 2f * density : y + line.getTextSize() * density, axisPaint);
            }
        }
    }

    private void stroke(int color, float width) {
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(color);
        axisPaint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
    }

    private void text(com.github.mikephil.charting.components.ComponentBase part, Paint.Align align) {
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setColor(part.getTextColor());
        axisPaint.setTextSize(part.getTextSize() * getResources().getDisplayMetrics().density);
        axisPaint.setTextAlign(align);
    }

    /** A tap highlights the entry nearest to it along x; a tap on the same one clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || isEmpty() || !highlightPerTap) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            List<LineDataSet> sets = data.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                for (Entry e : sets.get(i).getEntries()) {
                    float distance = Math.abs(getPixelX(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            boolean same = nearest != null && highlighted != null && highlighted.getX() == nearest.getX()
                    && highlighted.getDataSetIndex() == nearest.getDataSetIndex();
            highlightValue(same ? null : nearest);
        }
        return true;
    }

    /** The pixel position of a marker for an entry, for callers that place views over the chart. */
    public MPPointF getPixelForEntry(Entry e) {
        return new MPPointF(getPixelX(e.getX()), getPixelY(e.getY()));
    }
}
