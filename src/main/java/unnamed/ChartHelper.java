/*
 * Configures MPAndroidChart line charts: the base chart and axis look, line and gradient-filled
 * data-set styling, dashed threshold lines, and explicit X and Y axis ranges. Every threshold line
 * goes on the right Y axis. resetAxes enables that axis but hides it, and copies the left axis's
 * current range onto it, so the limit-setup methods expect the left bounds to be set first.
 * setupYAxisRange shows that order: styleChart, then the left bounds, then limits read from
 * GlucoseThresholdStore.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.gd.beapulse.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class ChartHelper {
    /**
     * Keys are chart instances, and the value only marks presence. Because the keys are weak, an
     * entry disappears once its chart is garbage-collected, so a new chart object animates again.
     */
    public static final WeakHashMap animatedCharts = new WeakHashMap();

    /**
     * Draws four dashed lines, with systolic in one palette color and diastolic in another; only
     * the high-diastolic label sits below its line. resetAxes runs first: it clears earlier limit
     * lines so repeated calls do not stack, and it copies the left range to the right axis.
     */
    public static void setupBloodPressureLimits(LineChart chart, int lowSys, int highSys, int lowDia, int highDia) {
        Context context = chart.getContext();
        resetAxes(chart);
        chart.getAxisRight().addLimitLine(createLimitLine(highSys, context.getString(R.string.chart_label_sys_high, String.valueOf(highSys)), ContextCompat.getColor(context, R.color.palette_chart_bp_systolic), LimitLine.LimitLabelPosition.RIGHT_TOP));
        chart.getAxisRight().addLimitLine(createLimitLine(lowSys, context.getString(R.string.chart_label_sys_low, String.valueOf(lowSys)), ContextCompat.getColor(context, R.color.palette_chart_bp_systolic), LimitLine.LimitLabelPosition.RIGHT_TOP));
        chart.getAxisRight().addLimitLine(createLimitLine(highDia, context.getString(R.string.chart_label_dia_high, String.valueOf(highDia)), ContextCompat.getColor(context, R.color.palette_chart_bp_diastolic), LimitLine.LimitLabelPosition.RIGHT_BOTTOM));
        chart.getAxisRight().addLimitLine(createLimitLine(lowDia, context.getString(R.string.chart_label_dia_low, String.valueOf(lowDia)), ContextCompat.getColor(context, R.color.palette_chart_bp_diastolic), LimitLine.LimitLabelPosition.RIGHT_TOP));
    }

    /**
     * Gives a thin cubic curve with a low intensity of 0.15 and no fill. Circles are hollow, with
     * the hole at half the radius (radius 4 gives a hole of 2) in -1, which as an ARGB int is
     * opaque white. Highlight lines use the series color.
     */
    public static void styleDataSet(LineDataSet dataSet, int color, float circleRadius, int valueTextColor) {
        dataSet.setColor(color);
        dataSet.setLineWidth(1.2f);
        dataSet.setCircleColor(color);
        dataSet.setCircleRadius(circleRadius);
        dataSet.setCircleHoleRadius(0.5f * circleRadius);
        dataSet.setCircleHoleColor(-1);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(8.0f);
        dataSet.setValueTextColor(valueTextColor);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setCubicIntensity(0.15f);
        dataSet.setDrawFilled(false);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(color);
        dataSet.setDrawHighlightIndicators(true);
        dataSet.setHighlightLineWidth(1.0f);
    }

    /**
     * The label text matches the line color, and the line is dashed at 10 on and 10 off. The line
     * is returned without being attached to any axis.
     */
    public static LimitLine createLimitLine(float limit, String label, int color, LimitLine.LimitLabelPosition labelPosition) {
        LimitLine line = new LimitLine(limit, label);
        line.setLineColor(color);
        line.setLineWidth(1.0f);
        line.enableDashedLine(10.0f, 10.0f, 0.0f);
        line.setLabelPosition(labelPosition);
        line.setTextSize(8.0f);
        line.setTextColor(color);
        return line;
    }

    /**
     * Order matters here. styleChart disables the right axis, then the left bounds are fixed, and
     * only then does setupNormalRangeLimits copy those bounds onto the re-enabled right axis.
     */
    public static void setupYAxisRange(LineChart chart, float min, float max) {
        styleChart(chart);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisMaximum(max);
        GlucoseThresholdStore referenceRange = GlucoseThresholdStore.getInstance(chart.getContext());
        // When custom thresholds are off, the lines fall back to 3.9 and 7.8.
        float lowerLimit = referenceRange.isCustomEnabled() ? referenceRange.getGlucoseMin() : 3.9f;
        float upperLimit = referenceRange.isCustomEnabled() ? referenceRange.getGlucoseMax() : 7.8f;
        setupNormalRangeLimits(chart, lowerLimit, upperLimit);
    }

    /**
     * String.valueOf on the float turns 7.0 into "7.0". The upper label sits under its line and
     * the lower label above its line, so both labels stay between the two lines.
     */
    public static void setupNormalRangeLimits(LineChart chart, float lowerLimit, float upperLimit) {
        Context context = chart.getContext();
        resetAxes(chart);
        chart.getAxisRight().addLimitLine(createLimitLine(upperLimit, context.getString(R.string.chart_label_high, String.valueOf(upperLimit)), ContextCompat.getColor(context, R.color.palette_chart_normal_range), LimitLine.LimitLabelPosition.RIGHT_BOTTOM));
        chart.getAxisRight().addLimitLine(createLimitLine(lowerLimit, context.getString(R.string.chart_label_low, String.valueOf(lowerLimit)), ContextCompat.getColor(context, R.color.palette_chart_normal_range), LimitLine.LimitLabelPosition.RIGHT_TOP));
    }

    /**
     * Labels truncate to int, so a limit of 99.9 is drawn at 99.9 but reads "99".
     */
    public static void setupIntegerRangeLimits(LineChart chart, float lowerLimit, float upperLimit) {
        Context context = chart.getContext();
        resetAxes(chart);
        chart.getAxisRight().addLimitLine(createLimitLine(lowerLimit, context.getString(R.string.chart_label_low, String.valueOf((int) lowerLimit)), ContextCompat.getColor(context, R.color.palette_chart_normal_range), LimitLine.LimitLabelPosition.RIGHT_TOP));
        chart.getAxisRight().addLimitLine(createLimitLine(upperLimit, context.getString(R.string.chart_label_high, String.valueOf((int) upperLimit)), ContextCompat.getColor(context, R.color.palette_chart_normal_range), LimitLine.LimitLabelPosition.RIGHT_BOTTOM));
    }

    /**
     * The first call for a chart instance animates Y over 800 ms and records the chart. Later
     * calls only invalidate, so re-binding data redraws without replaying the animation.
     */
    public static void animateChartOnce(LineChart chart) {
        if (animatedCharts.get(chart) == null) {
            animatedCharts.put(chart, true);
            chart.animateY(800);
        }
        chart.invalidate();
    }

    /**
     * Leaves the axis untouched when min equals Float.MAX_VALUE or max equals Float.MIN_VALUE.
     * Otherwise it pads both ends, keeps the bottom at 0 or above, and widens a narrow span around
     * its centre. For example, min 5, max 6, padding 0.5 and minRange 4 give 4.5..6.5; that span
     * of 2 is below 4, so around centre 5.5 the range becomes 3.5..7.5.
     */
    public static void setupYAxisBounds(LineChart chart, float min, float max, float padding, float minRange) {
        YAxis leftAxis = chart.getAxisLeft();
        if (min != Float.MAX_VALUE && max != Float.MIN_VALUE) {
            float min2 = Math.max(0.0f, min - padding);
            float max2 = max + padding;
            if (minRange > 0.0f && max2 - min2 < minRange) {
                float center = (min2 + max2) / 2.0f;
                // Clamping at 0 can leave the span shorter than minRange: centre 1 with minRange 4
                // gives 0..3.
                min2 = Math.max(0.0f, center - (minRange / 2.0f));
                max2 = center + (minRange / 2.0f);
            }
            leftAxis.setAxisMinimum(min2);
            leftAxis.setAxisMaximum(max2);
        }
    }

    /**
     * Pads each side by one label interval, which spreads (pointCount - 1) * padding over
     * xLabelCount - 1 gaps. Five points, padding 1 and five labels give interval 1 and a range of
     * -1..5. With fewer than two points or labels, nothing changes and the division is never
     * reached.
     */
    public static void setupXAxisSpacing(LineChart chart, int pointCount, float padding, int xLabelCount) {
        if (pointCount > 1 && xLabelCount > 1) {
            XAxis xAxis = chart.getXAxis();
            float time = (pointCount - 1) * padding;
            float interval = time / (xLabelCount - 1.0f);
            xAxis.setAxisMinimum(-interval);
            xAxis.setAxisMaximum((pointCount - 1) + interval);
            xAxis.setGranularity(1.0f);
        }
    }

    /**
     * Three points with padding 0.5 give -0.5..2.5; zero or one point leaves the axis as it is.
     */
    public static void setupXAxisRange(LineChart chart, int pointCount, float padding) {
        if (pointCount > 1) {
            XAxis xAxis = chart.getXAxis();
            float start = -padding;
            xAxis.setAxisMinimum(start);
            xAxis.setAxisMaximum((pointCount - 1) + padding);
            xAxis.setGranularity(1.0f);
        }
    }

    /**
     * The right axis stays enabled so its limit lines draw, but its labels, grid and axis line are
     * hidden. It mirrors the left minimum and maximum so a limit value appears at the same height
     * on both scales.
     */
    public static void resetAxes(LineChart chart) {
        AxisBase leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setAxisMinimum(leftAxis.getAxisMinimum());
        rightAxis.setAxisMaximum(leftAxis.getAxisMaximum());
        leftAxis.removeAllLimitLines();
        rightAxis.removeAllLimitLines();
    }

    /**
     * An empty list keeps the single colors set by styleDataSet; otherwise circles and value
     * labels take per-entry colors.
     */
    public static void applyColorList(LineDataSet dataSet, ArrayList colors) {
        if (!colors.isEmpty()) {
            dataSet.setCircleColors(colors);
            dataSet.setValueTextColors(colors);
        }
    }

    public static void styleFilledDataSet(LineDataSet dataSet, int color, float circleRadius, int valueTextColor, Context context) {
        styleDataSet(dataSet, color, circleRadius, valueTextColor);
        // Both gradient stops keep the series RGB but replace its alpha, with 0x40 at the top and
        // 0x05 at the bottom, so the fill fades downward.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{(color & 0xffffff) | 1073741824, (color & 0xffffff) | 0x05000000});
        gradientDrawable.setCornerRadius(8.0f);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(gradientDrawable);
    }

    /**
     * Turns off the description, legend and every zoom gesture, while keeping drag and
     * tap-highlight. It also makes the background transparent and installs CustomChartRenderer. X
     * labels are hidden but grid lines stay, the left axis steps by 2, and the right axis is
     * disabled until resetAxes re-enables it.
     */
    public static void styleChart(LineChart chart) {
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(0);
        chart.setMinOffset(0.0f);
        chart.setExtraLeftOffset(0.0f);
        chart.setExtraTopOffset(4.0f);
        chart.setExtraBottomOffset(12.0f);
        chart.setExtraRightOffset(0.0f);
        chart.setRenderer(new CustomChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        XAxis xAxisBottom = chart.getXAxis();
        xAxisBottom.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBottom.setDrawGridLines(true);
        xAxisBottom.setGridColor(ContextCompat.getColor(chart.getContext(), R.color.palette_chart_grid_line));
        xAxisBottom.setGridLineWidth(0.5f);
        xAxisBottom.setGranularity(1.0f);
        xAxisBottom.setDrawLabels(false);
        xAxisBottom.setAvoidFirstLastClipping(true);
        xAxisBottom.setTextSize(9.0f);
        xAxisBottom.setDrawAxisLine(true);
        xAxisBottom.setAxisLineColor(ContextCompat.getColor(chart.getContext(), R.color.palette_chart_grid_line));
        xAxisBottom.setAxisLineWidth(0.5f);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ContextCompat.getColor(chart.getContext(), R.color.palette_chart_grid_line));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.palette_text_secondary));
        leftAxis.setTextSize(8.0f);
        leftAxis.setXOffset(0.0f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(chart.getContext(), R.color.palette_chart_grid_line));
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setGranularity(2.0f);
        chart.getAxisRight().setEnabled(false);
        chart.setNoDataText(chart.getContext().getString(R.string.no_data_generic));
        chart.setNoDataTextColor(ContextCompat.getColor(chart.getContext(), R.color.palette_text_secondary));
    }
}
