/*
 * A read-only row of four display strings for the benefits table; every field is final and set
 * only by the constructor.
 */
package unnamed;

/**
 * One row of the free-versus-VIP benefits table: the feature, its description and what free and
 * VIP users get.
 */
public final class MemberBenefit {
    public final String feature;
    public final String desc;
    public final String free;
    public final String vip;

    public MemberBenefit(String feature, String desc, String free, String vip) {
        this.feature = feature;
        this.desc = desc;
        this.free = free;
        this.vip = vip;
    }
}
