/*
 * One listener class shared by the Mine tab's views, where the action number given when it is
 * attached picks what a tap does. Four actions hand off to the fragment's navigateToAccountPage.
 * Every other action resolves to an activity class and starts it from the fragment's context with
 * a plain Intent, with no extras or flags.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gd.beapulse.member.ui.CloudSyncActivity;
import com.gd.beapulse.member.ui.CorrelationActivity;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.member.ui.ReportActivity;
import com.gd.beapulse.ui.activity.AboutActivity;
import com.gd.beapulse.ui.activity.ContactSupportActivity;
import com.gd.beapulse.ui.activity.ElderlyModeActivity;
import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.activity.FeedbackActivity;
import com.gd.beapulse.ui.activity.GlucoseThresholdActivity;
import com.gd.beapulse.ui.activity.HealthProfileActivity;
import com.gd.beapulse.ui.activity.HomeMetricsManageActivity;
import com.gd.beapulse.ui.activity.ThemeSettingsActivity;
import com.gd.beapulse.ui.fragment.MineFragment;

/**
 * The Mine tab's taps, one case per view: the account header, name and status line open the
 * account page (or login), the member card and perks the member centre, each menu row its screen.
 */
public final class MineClickListener implements View.OnClickListener {
    public final MineFragment fragment;
    public final int action;

    public MineClickListener(MineFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        MineFragment fragment = this.fragment;
        Class target;
        switch (this.action) {
            // Actions 0, 1, 7 and 17 go to the fragment and return before any Intent is built.
            case 0:
            case 1:
            case 7:
            case 17:
                fragment.navigateToAccountPage();
                return;
            // Actions 2 and 6 both open MemberCenterActivity.
            case 2:
            case 6:
                target = MemberCenterActivity.class;
                break;
            case 3:
                target = ReportActivity.class;
                break;
            case 4:
                target = CorrelationActivity.class;
                break;
            case 5:
                target = CloudSyncActivity.class;
                break;
            case 8:
                target = HealthProfileActivity.class;
                break;
            case 9:
                target = ExportDataActivity.class;
                break;
            case 10:
                target = GlucoseThresholdActivity.class;
                break;
            case 11:
                target = ElderlyModeActivity.class;
                break;
            case 12:
                target = ThemeSettingsActivity.class;
                break;
            case 13:
                target = ContactSupportActivity.class;
                break;
            case 14:
                target = FeedbackActivity.class;
                break;
            case 15:
                target = AboutActivity.class;
                break;
            // The default covers 16 and any number not listed, so an unknown action still opens
            // HomeMetricsManageActivity instead of failing.
            default:
                target = HomeMetricsManageActivity.class;
                break;
        }
        // requireContext throws IllegalStateException if the fragment is not attached. For
        // example, action 9 starts ExportDataActivity here.
        fragment.startActivity(new Intent(fragment.requireContext(), target));
    }
}
