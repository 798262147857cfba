package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served): a line's entries and how it is drawn.
 */
public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private List<Integer> colors = new ArrayList<>();
    private List<Integer> circleColors = new ArrayList<>();
    private List<Integer> valueTextColors = new ArrayList<>();
    private float lineWidth = 2.5f;
    /**
     * The circle radius defaults to 4 and the hole radius to 2 here; MPAndroidChart's LineDataSet
     * starts with 8 and 4.
     */
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private int circleHoleColor = Color.WHITE;
    private boolean drawValues = true;
    private float valueTextSize = 9f;
    private ValueFormatter valueFormatter;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private Drawable fillDrawable;
    private float cubicIntensity = 0.2f;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float highlightLineWidth = 0.5f;
    private boolean drawHighlightIndicators = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        circleColors.add(Color.rgb(140, 234, 255));
        valueTextColors.add(Color.BLACK);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public String getLabel() {
        return label;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public int getColor() {
        return colors.get(0);
    }

    public void setCircleColor(int color) {
        circleColors = new ArrayList<>();
        circleColors.add(color);
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }

    public void setValueTextColor(int color) {
        valueTextColors = new ArrayList<>();
        valueTextColors.add(color);
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = colors;
    }

    public int getValueTextColor(int index) {
        return valueTextColors.get(index % valueTextColors.size());
    }

    public void setLineWidth(float width) {
        // The width is stored as given, while MPAndroidChart clamps it to 0 to 10 and converts it
        // from dp to pixels; circle radius and highlight line width are likewise kept raw here.
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    public boolean isDrawHighlightIndicatorsEnabled() {
        return drawHighlightIndicators;
    }
}
