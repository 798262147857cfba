/*
 * A plain holder of public mutable fields with no logic of its own, so a new instance reads as
 * zero for every count, average and total and false for every has flag until its builder fills
 * them in.
 */
package unnamed;

/**
 * The figures of one report window (1, 7 or 30 days) that ReportUpdater shows and sends with the
 * AI request: per metric the count, averages and the number of readings outside the thresholds,
 * diet and exercise totals, the medication count, and how many records and recorded days there
 * were.
 */
public final class ReportStats {
    public int recordCount;
    public int dayCount;

    /**
     * Nothing here ties a has flag to its count or averages; whoever fills the object keeps them
     * in step.
     */
    public boolean hasGlucose;
    public int glucoseCount;
    public double glucoseAvg;
    public double glucoseMax;
    public double glucoseMin;
    public int glucoseAbnormal;

    public boolean hasBp;
    public int bpCount;
    public double sysAvg;
    public double diaAvg;
    public int bpAbnormal;

    public boolean hasUric;
    public int uricCount;
    public double uricAvg;
    public int uricAbnormal;

    public boolean hasWeight;
    public int weightCount;
    public double weightAvg;

    public int dietCount;
    public int dietCalories;
    public int exerciseCount;
    public int exerciseCalories;
    public int medCount;
}
