package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart (not served): a marker drawn from an inflated layout.
 */
public class MarkerView extends RelativeLayout implements IMarker {
    private Chart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChartView(Chart chart) {
        chartView = chart;
    }

    public Chart getChartView() {
        return chartView;
    }

    @Override
    public MPPointF getOffset() {
        // The marker is centred above the point here, while MPAndroidChart's MarkerView returns a
        // zero offset unless setOffset is called, which this stub does not offer.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** As MPAndroidChart's: the offset, moved so that the marker stays inside the chart. */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        if (posX + offset.x < 0) {
            offset.x = -posX;
        } else if (chartView != null && posX + getWidth() + offset.x > chartView.getWidth()) {
            offset.x = chartView.getWidth() - posX - getWidth();
        }
        if (posY + offset.y < 0) {
            offset.y = -posY;
        } else if (chartView != null && posY + getHeight() + offset.y > chartView.getHeight()) {
            offset.y = chartView.getHeight() - posY - getHeight();
        }
        return offset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saved = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
