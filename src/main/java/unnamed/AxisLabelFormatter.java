/*
 * Turns chart x values into axis label strings, using one of several labelling schemes picked by
 * mode, which each constructor fixes: 0 for the first, 1 for the second, 2 or 3 for the third. The
 * Serializable and list fields are reused with different types per constructor, so
 * getFormattedValue casts them according to mode. A field read with the wrong type for its mode
 * would throw ClassCastException. Positions with no label give an empty string, which leaves that
 * axis slot blank.
 */
package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.io.Serializable;
import java.util.ArrayList;

public final class AxisLabelFormatter extends ValueFormatter {
    /**
     * Set to 0, 1, 2 or 3 by the constructors; mode 1 is handled by the default branch of the
     * switch.
     */
    public final int mode;

    public final boolean useIndexLabels;
    /**
     * A String in mode 0, returned for index 0 in the weekly case; a String[] of period labels in
     * the other modes.
     */
    public final Serializable labelArray;
    public final ArrayList labelList;
    public final boolean weekly;
    /**
     * A String in mode 0, an ArrayList of date strings in mode 1, and null in modes 2 and 3.
     */
    public final Serializable dateStrings;
    /**
     * A String in mode 0, returned for index 1; in the other modes a String[] whose first two
     * entries label indexes 0 and 1.
     */
    public final Serializable secondArray;
    /**
     * Index of the last point; in the branches that read it, only index 0 and this index get a
     * label.
     */
    public final int lastIndex;

    public AxisLabelFormatter(boolean useIndexLabels, ArrayList chartLabels, boolean weekly, String todayStr, String yesterdayStr, int lastIdx, String todayDateStr) {
        this.mode = 0;
        this.useIndexLabels = useIndexLabels;
        this.labelList = chartLabels;
        this.weekly = weekly;
        this.labelArray = todayStr;
        this.secondArray = yesterdayStr;
        this.lastIndex = lastIdx;
        this.dateStrings = todayDateStr;
    }

    public AxisLabelFormatter(boolean useIndexLabels, String[] timePeriodLabels, ArrayList timeSlots, String[] weekDayLabels, ArrayList dataDates, boolean useDateHeader, int lastIndex) {
        this.mode = 1;
        this.useIndexLabels = useIndexLabels;
        this.labelArray = timePeriodLabels;
        this.labelList = timeSlots;
        this.secondArray = weekDayLabels;
        this.dateStrings = dataDates;
        this.weekly = useDateHeader;
        this.lastIndex = lastIndex;
    }

    /** Edge points of a multi-point chart: only the first and last entries get their dates. */
    public float firstX;
    public float lastX;
    public String firstLabel;
    public String lastLabel;

    /**
     * Blood pressure (kind 0) and uric acid (kind 1) charts: one day shows the periods of the day,
     * a single point the range's start and end dates, otherwise the first and last points' dates.
     */
    public AxisLabelFormatter(boolean dayView, String[] periodLabels, boolean singlePoint, String startLabel, String endLabel,
            float firstX, String firstLabel, float lastX, String lastLabel, int kind) {
        // Kind 0 gives mode 2 and kind 1 gives mode 3, and both modes share one branch.
        this.mode = 2 + kind;
        this.useIndexLabels = dayView;
        this.labelArray = periodLabels;
        this.labelList = null;
        this.weekly = singlePoint;
        // Packed as a pair so the single-point branch labels index 0 with the start and index 1
        // with the end.
        this.secondArray = new String[]{startLabel, endLabel};
        this.dateStrings = null;
        this.lastIndex = 0;
        this.firstX = firstX;
        this.firstLabel = firstLabel;
        this.lastX = lastX;
        this.lastLabel = lastLabel;
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (mode) {
            case 0: {
                if (useIndexLabels) {
                    // Rounded, so 2.4 reads entry 2 and 2.6 reads entry 3.
                    int idx = Math.round(value);
                    if (idx >= 0 && idx < labelList.size()) {
                        return (String) labelList.get(idx);
                    }
                    return "";
                } else if (weekly) {
                    int idx = Math.round(value);
                    if (idx == 0) return (String) labelArray;
                    if (idx == 1) return (String) secondArray;
                    return "";
                } else {
                    // Truncated rather than rounded, so 0.9 counts as index 0 and gets a label.
                    int idx = (int) value;
                    if (idx != 0 && idx != lastIndex) {
                        return "";
                    }
                    String today = (String) dateStrings;
                    // A fixed date string, when given, labels both ends, cut to characters 5 to 9;
                    // otherwise the point's own label is cut the same way if it has at least 10
                    // characters.
                    if (today != null) {
                        return today.substring(5, 10);
                    }
                    String chartLabel = (String) labelList.get(idx);
                    if (chartLabel.length() >= 10) {
                        return chartLabel.substring(5, 10);
                    }
                    return chartLabel;
                }
            }
            case 2:
            case 3: {
                int idx = Math.round(value);
                if (useIndexLabels) {
                    String[] periods = (String[]) labelArray;
                    return idx >= 0 && idx < periods.length ? periods[idx] : "";
                }
                if (weekly) {
                    String[] ends = (String[]) secondArray;
                    return idx == 0 ? ends[0] : idx == 1 ? ends[1] : "";
                }
                // A value within half a unit of a stored edge matches it, so 3.3 with firstX 3
                // gives firstLabel. firstX is checked first, so if both edges coincide the first
                // label wins.
                if (Math.abs(value - firstX) < 0.5f) return firstLabel;
                if (Math.abs(value - lastX) < 0.5f) return lastLabel;
                return "";
            }
            default: {
                String[] labelArray2 = (String[]) secondArray;
                ArrayList chartLabels = (ArrayList) dateStrings;
                int idx = Math.round(value);
                if (useIndexLabels) {
                    idx = Math.round(value);
                    if (idx >= 0) {
                        String[] timePeriodLabels = (String[]) labelArray;
                        // Only the first three period labels can show; index 3 and above give an
                        // empty string.
                        if (idx < 3) {
                            return timePeriodLabels[idx];
                        }
                    }
                    return "";
                }
                // A single time slot shows the two weekday labels at indexes 0 and 1 instead of
                // dates.
                if (labelList.size() == 1) {
                    idx = Math.round(value);
                    if (idx == 0) {
                        return labelArray2[0];
                    }
                    if (idx == 1) {
                        return labelArray2[1];
                    }
                    return "";
                }
                if (idx < 0 || idx >= chartLabels.size()) {
                    return "";
                }
                // With the date header set, only the two ends get a label, cut to characters 5 to
                // 9 when the label has at least 10 characters.
                if (weekly && labelList.size() > 1) {
                    if (idx == 0 || idx == lastIndex) {
                        return ((String) chartLabels.get(idx)).length() >= 10 ? ((String) chartLabels.get(idx)).substring(5, 10) : (String) chartLabels.get(idx);
                    }
                    return "";
                }
                String chartLabel = (String) chartLabels.get(idx);
                // Labels of 16 or more characters hold a date in characters 0 to 9 and a time in
                // 11 to 15. The time shows when a neighbour starts with the same date, and
                // characters 5 to 9 show otherwise. For labels A and B on one day and C on the
                // next, A and B show times and C shows its date part.
                if (chartLabel.length() >= 16) {
                    String dateStr = chartLabel.substring(0, 10);
                    boolean showDate = idx > 0 && ((String) chartLabels.get(idx - 1)).startsWith(dateStr);
                    boolean showNextDate = idx < chartLabels.size() - 1 && ((String) chartLabels.get(idx + 1)).startsWith(dateStr);
                    if (showDate || showNextDate) {
                        return chartLabel.substring(11, 16);
                    }
                    return chartLabel.substring(5, 10);
                }
                return chartLabel;
            }
        }
    }
}
