package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served): the chart's legend, which the app turns off.
 */
public class Legend extends ComponentBase {
}
