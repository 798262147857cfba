/*
 * Plain data holder for one correlation result, filled field by field by its caller; mealSpikes
 * starts as an empty list rather than null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One correlation card (glucose × diet, uric acid × weight, blood pressure × time of day): its
 * title, period, comparison line, conclusion and sample detail. hasMealSpikes marks the full
 * analysis (enough samples; for glucose the largest meal changes are in mealSpikes), hasTrend the
 * basic one.
 */
public final class CorrelationCard {
    public String title;
    public String period;
    public String compare;
    public String conclusion;
    public String detail;
    public boolean hasMealSpikes;
    public boolean hasTrend;
    public ArrayList<CorrelationPoint> mealSpikes = new ArrayList<>();
}
