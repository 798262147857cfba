/*
 * A single listener class covers ReportActivity's buttons, with the action fixed per instance. The
 * range actions stay in the activity; the others open another screen or close this one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gd.beapulse.member.ui.CorrelationActivity;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.member.ui.ReportActivity;
import com.gd.beapulse.ui.activity.GlucoseThresholdActivity;

/**
 * ReportActivity's clicks, by action: 0 back, 1 to 3 the daily, weekly and monthly tabs, 4 the
 * threshold settings, 5 the member centre (unlock the AI summary), 6 the correlations.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final ReportActivity activity;
    public final int action;

    public ReportClickListener(ReportActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                // Actions 1, 2 and 3 pass report windows of 1, 7 and 30 days to selectRange.
                activity.selectRange(1);
                return;
            case 2:
                activity.selectRange(7);
                return;
            case 3:
                activity.selectRange(30);
                return;
            case 4:
                activity.startActivity(new Intent(activity, GlucoseThresholdActivity.class));
                return;
            case 5:
                activity.startActivity(new Intent(activity, MemberCenterActivity.class));
                return;
            case 6:
                activity.startActivity(new Intent(activity, CorrelationActivity.class));
                return;
            // Action 0 and any unknown action finish the activity, which acts as back.
            default:
                activity.finish();
                return;
        }
    }
}
