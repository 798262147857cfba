package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart (not served): what the chart shows at a tapped point.
 */
public interface IMarker {
    MPPointF getOffset();

    void refreshContent(Entry entry, Highlight highlight);

    /**
     * This interface has no getOffsetForDrawingAtPoint, unlike MPAndroidChart's IMarker.
     */
    void draw(Canvas canvas, float posX, float posY);
}
