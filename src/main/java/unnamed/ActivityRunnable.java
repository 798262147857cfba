/*
 * A Runnable holding an activity and a kind, meant to run on the UI thread; only kind 26 does
 * anything.
 */
package unnamed;

import android.app.Activity;

import com.gd.beapulse.member.ui.MemberCenterActivity;

/**
 * UI-thread work on an activity, by kind. Kind 26: MemberCenterActivity rebuilds its plan cards and
 * benefits table from the plans MemberManager just received.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Activity activity;

    public ActivityRunnable(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 26: {
                MemberCenterActivity memberCenterActivity = (MemberCenterActivity) this.activity;
                // The runnable may run after the screen has closed, so a finishing or destroyed
                // screen is skipped and its views are not rebuilt.
                if (memberCenterActivity.isFinishing() || memberCenterActivity.isDestroyed()) return;
                // Rebuilds in this order: plan cards, then the comparison table, then the
                // membership status.
                memberCenterActivity.refreshPlanCards();
                memberCenterActivity.buildCompareTable();
                memberCenterActivity.refreshMembershipStatus();
                return;
            }
            default:
                return;
        }
    }
}
