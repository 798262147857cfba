/*
 * Immutable data for one plan card. Price and duration are kept as display strings, recommended is
 * a flag carried for the view, and note holds extra text; all are set once by the constructor.
 */
package unnamed;

/**
 * One membership plan as the member centre shows it (from memberStatus "plans" or the local
 * month/quarter/year fallback).
 */
public final class MemberPlan {
    public final String planId;
    public final String title;
    public final String price;
    public final String duration;
    public final boolean recommended;
    public final String note;

    public MemberPlan(String planId, String title, String price, String duration, boolean recommended, String note) {
        this.planId = planId;
        this.title = title;
        this.price = price;
        this.duration = duration;
        this.recommended = recommended;
        this.note = note;
    }
}
