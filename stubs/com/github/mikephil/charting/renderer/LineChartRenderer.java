package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served): draws a line chart's lines, fills, circles, values
 * and the highlight inside the content area.
 */
public class LineChartRenderer {
    protected final LineChart chart;
    protected final ChartAnimator animator;
    protected final ViewPortHandler viewPortHandler;
    protected final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    protected float px(Entry e) {
        return chart.getPixelX(e.getX());
    }

    protected float py(Entry e) {
        return chart.getPixelY(e.getY() * animator.getPhaseY());
    }

    public void drawData(Canvas canvas) {
        LineData data = chart.getData();
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            line.moveTo(px(entries.get(0)), py(entries.get(0)));
            for (int i = 1; i < entries.size(); i++) {
                Entry prev = entries.get(i - 1);
                Entry cur = entries.get(i);
                // Horizontal bezier is drawn exactly like cubic bezier here, whereas
                // MPAndroidChart builds different control points for the two modes.
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float dx = (px(cur) - px(prev)) * set.getCubicIntensity();
                    line.cubicTo(px(prev) + dx, py(prev), px(cur) - dx, py(cur), px(cur), py(cur));
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(px(cur), py(prev));
                    line.lineTo(px(cur), py(cur));
                } else {
                    line.lineTo(px(cur), py(cur));
                }
            }
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, line, entries);
            }
            renderPaint.setStyle(Paint.Style.STROKE);
            renderPaint.setStrokeWidth(set.getLineWidth());
            renderPaint.setColor(set.getColor());
            canvas.drawPath(line, renderPaint);
            drawCircles(canvas, set);
        }
    }

    protected void drawFill(Canvas canvas, LineDataSet set, Path line, List<Entry> entries) {
        // The fill always reaches the content rect's bottom here, while MPAndroidChart takes the
        // fill line from the data set's fill formatter.
        float bottom = viewPortHandler.getContentRect().bottom;
        Path fill = new Path(line);
        fill.lineTo(px(entries.get(entries.size() - 1)), bottom);
        fill.lineTo(px(entries.get(0)), bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        int saved = canvas.save();
        canvas.clipPath(fill);
        if (drawable != null) {
            drawable.setBounds((int) viewPortHandler.getContentRect().left, (int) viewPortHandler.getContentRect().top,
                    (int) viewPortHandler.getContentRect().right, (int) bottom);
            drawable.draw(canvas);
        } else {
            canvas.drawColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
        }
        canvas.restoreToCount(saved);
    }

    protected void drawCircles(Canvas canvas, LineDataSet set) {
        renderPaint.setStyle(Paint.Style.FILL);
        List<Entry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            renderPaint.setColor(set.getCircleColor(i));
            canvas.drawCircle(px(e), py(e), set.getCircleRadius(), renderPaint);
            renderPaint.setColor(set.getCircleHoleColor());
            canvas.drawCircle(px(e), py(e), set.getCircleHoleRadius(), renderPaint);
        }
    }

    public void drawValues(Canvas canvas) {
        for (LineDataSet set : chart.getData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            ValueFormatter formatter = set.getValueFormatter();
            valuePaint.setTextSize(set.getValueTextSize() * chart.getResources().getDisplayMetrics().density);
            List<Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                String text = formatter != null ? formatter.getPointLabel(e) : String.valueOf(e.getY());
                valuePaint.setColor(set.getValueTextColor(i));
                // Labels sit the circle radius plus 4 pixels above the point, whereas
                // MPAndroidChart offsets them by 1.75 times the circle radius.
                canvas.drawText(text, px(e), py(e) - set.getCircleRadius() - 4f, valuePaint);
            }
        }
    }

    public void drawHighlighted(Canvas canvas, Highlight highlight) {
        LineDataSet set = chart.getData().getDataSets().get(highlight.getDataSetIndex());
        if (!set.isHighlightEnabled() || !set.isDrawHighlightIndicatorsEnabled()) {
            return;
        }
        renderPaint.setStyle(Paint.Style.STROKE);
        renderPaint.setColor(set.getHighLightColor());
        renderPaint.setStrokeWidth(set.getHighlightLineWidth());
        float x = chart.getPixelX(highlight.getX());
        // Only the vertical indicator is drawn here, whereas MPAndroidChart also draws the
        // horizontal one when it is enabled.
        canvas.drawLine(x, viewPortHandler.getContentRect().top, x, viewPortHandler.getContentRect().bottom, renderPaint);
    }
}
