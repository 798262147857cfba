package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for MPAndroidChart's LineChart (the library is not served): a view that the chart
 * screens' layouts hold. It gains the members the screens call as they join the build.
 */
public class LineChart extends View {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
