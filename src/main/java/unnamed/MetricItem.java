/*
 * Data for one row of the manage list. key names the card in the saved order, and enabled is left
 * mutable because the visibility switch writes to it.
 */
package unnamed;

/** One Home card in the manage list: its icon, name and description, key and whether it shows. */
public final class MetricItem {
    public final int iconRes;
    public final int labelRes;
    public final int descRes;
    public final String key;
    public boolean enabled;

    public MetricItem(int iconRes, int labelRes, int descRes, String key, boolean enabled) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.descRes = descRes;
        this.key = key;
        this.enabled = enabled;
    }
}
