package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served): the chart's description label, which the app turns off.
 */
public class Description extends ComponentBase {
}
