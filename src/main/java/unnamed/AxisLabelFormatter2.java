/*
 * Turns chart axis values into label strings for an MPAndroidChart axis. The constructor called
 * fixes mode: the one taking labels second sets mode 0, and the one taking labels fourth sets mode
 * 1. On each call, getFormattedValue reads mode and the two flags to choose between indexing into
 * labels and returning one of two fixed labels for positions 0 and 1.
 */
package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public final class AxisLabelFormatter2 extends ValueFormatter {

    public final int mode;

    public final boolean useLabels;
    public final ArrayList labels;
    public final boolean trimDateLabels;
    public final String firstLabel;
    public final String secondLabel;

    public AxisLabelFormatter2(boolean useLabels, String firstLabel, String secondLabel, ArrayList labels, boolean trimDateLabels) {
        this.mode = 1;
        this.useLabels = useLabels;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.labels = labels;
        this.trimDateLabels = trimDateLabels;
    }

    public AxisLabelFormatter2(boolean useLabels, ArrayList labels, boolean trimDateLabels, String firstLabel, String secondLabel) {
        this.mode = 0;
        this.useLabels = useLabels;
        this.labels = labels;
        this.trimDateLabels = trimDateLabels;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final String getFormattedValue(float value) {
        // The flags swap roles between modes. In mode 0, useLabels means plain list lookup and
        // trimDateLabels picks the two fixed labels. In mode 1, useLabels picks the fixed labels
        // and trimDateLabels keeps list entries whole.
        switch (this.mode) {
            case 0:

                if (this.useLabels) {
                    // Rounds to the nearest index, so 2.6 reads entry 3, while the truncating
                    // branches read entry 2; out-of-range indexes give an empty string.
                    int v = Math.round(value);
                    if (v >= 0 && v < this.labels.size()) {                      
                        return (String) this.labels.get(v);
                    }
                    return "";
                } else if (this.trimDateLabels) {
                    int idx = Math.round(value);
                    if (idx == 0) return firstLabel;
                    else if (idx == 1) return secondLabel;
                    else return "";
                } else {
                    int idx = (int) value;
                    if (idx >= 0 && idx < this.labels.size()) {
                        String label = (String) this.labels.get(idx);
                        // Drops the first five characters, so "ABCDEFGH" shows as "FGH" and a
                        // five-character label becomes empty; shorter labels are shown whole.
                        return label.length() >= 5 ? label.substring(5) : label;
                    }
                    return "";
                }
            default:
                if (this.useLabels) {
                    int idx = Math.round(value);
                    if (idx == 0) return this.firstLabel;
                    else if (idx == 1) return this.secondLabel;
                    else return "";
                } else {
                    int idx = (int) value;
                    if (idx >= 0 && idx < this.labels.size()) {
                        String label = (String) this.labels.get(idx);
                        return !this.trimDateLabels && label.length() >= 5 ? label.substring(5) : label;
                    }
                    return "";
                }
        }
    }
}
