/*
 * A single callback that receives only the verdict, not the count or the limit.
 */
package unnamed;

/** Told on the main thread whether the quota allows the action. */
public interface QuotaCallback {
    void onQuotaChecked(boolean allowed);
}
