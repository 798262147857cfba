package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served): an axis's range, labels, grid and limit lines.
 */
public abstract class AxisBase extends ComponentBase {
    protected float axisMinimum;
    protected float axisMaximum;
    protected boolean customMinimum;
    protected boolean customMaximum;
    /**
     * Granularity applies from the start here, while MPAndroidChart leaves it off until
     * setGranularity is called.
     */
    protected float granularity = 1f;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected boolean drawLabels = true;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected int gridColor = Color.LTGRAY;
    protected float gridLineWidth = 1f;
    protected int axisLineColor = Color.GRAY;
    protected float axisLineWidth = 1f;
    protected ValueFormatter valueFormatter;
    protected final List<LimitLine> limitLines = new ArrayList<>();

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /** Sets the range from the data unless the app fixed an end. */
    public void calculate(float dataMin, float dataMax) {
        // No spacing is added here, and an empty range only gains 1 above. MPAndroidChart widens a
        // zero range by 1 on each side.
        if (!customMinimum) {
            axisMinimum = dataMin;
        }
        if (!customMaximum) {
            axisMaximum = dataMax;
        }
        if (axisMaximum <= axisMinimum) {
            axisMaximum = axisMinimum + 1f;
        }
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The label of one axis value, through the formatter when one is set. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getAxisLabel(value, this);
        }
        // One decimal at most, as MPAndroidChart's default formatter gives for such steps.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(Math.round(value * 10) / 10f);
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** The label values: labelCount steps from minimum to maximum, kept to whole granularity steps unless forced. */
    public float[] getLabelValues() {
        // The steps are evenly spaced, not the rounded intervals that MPAndroidChart's axis
        // renderer picks.
        int count = Math.max(labelCount, 2);
        float step = (axisMaximum - axisMinimum) / (count - 1);
        if (!forceLabels && granularity > 0 && step < granularity) {
            step = granularity;
            count = (int) ((axisMaximum - axisMinimum) / step) + 1;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = axisMinimum + i * step;
        }
        return values;
    }
}
