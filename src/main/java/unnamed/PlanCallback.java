/*
 * Ties a plan-list subscription to the member-centre activity it updates, and keeps a strong
 * reference to that activity.
 */
package unnamed;

import android.app.Activity;

/**
 * A member-centre subscription to MemberManager's plan list: when new plans arrive, MemberManager
 * runs ActivityRunnable 26 on this activity.
 */
public final class PlanCallback {
    public final Activity activity;

    public PlanCallback(Activity activity) {
        this.activity = activity;
    }
}
