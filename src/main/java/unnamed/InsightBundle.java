/*
 * A plain holder of public mutable fields with no logic; the cards list is raw, so its element
 * type is set by whoever fills it.
 */
package unnamed;

import java.util.List;

/**
 * The 30-day correlations InsightReportBuilder builds: the cards, whether 14 recorded days unlock
 * them, and otherwise how many days remain and the hint that says so.
 */
public final class InsightBundle {
    public List cards;
    public boolean unlocked;
    public int remainingDays;
    public String unlockHint;
}
