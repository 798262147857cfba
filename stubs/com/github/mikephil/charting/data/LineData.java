package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served): the data sets of one line chart.
 */
public class LineData {
    private final List<LineDataSet> dataSets;

    /**
     * Unlike MPAndroidChart, this stub computes no y minimum or maximum from the sets when it is
     * built.
     */
    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
