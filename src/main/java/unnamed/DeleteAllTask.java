/*
 * Runs one of several unrelated jobs on an untyped target, chosen by kind. Each case casts target
 * to the type it needs, so the kind and the target must match or a ClassCastException follows.
 * Unknown kinds do nothing. The work runs on whatever thread posts the task: kind 3 touches the
 * dao directly, and the others touch views and activities.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintSet;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.ui.activity.AccountManagementActivity;
import com.gd.beapulse.ui.base.BaseFragment;

/**
 * Runs one of several tasks on its target, chosen by kind. Kind 3 deletes all of the logged-in
 * user's records of a repository; kinds 4, 12, 16 and 25 finish an input screen after a save
 * (blood pressure, diet, glucose, medication); kind 7 reports a failed manual backup; kind 0 closes
 * the account screen once a deleted account's local data is gone; kind 22 opens Main on the Mine tab
 * when it was started for that; kind 28 lays out a radial group's children on its circle.
 */
public final class DeleteAllTask implements Runnable {
    public final int kind;

    public final Object target;

    public DeleteAllTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The target is a MultiRoleHolder whose payload is the activity. RESULT_OK is set
            // before finish so the screen that opened it receives the result.
            case 0: {
                AccountManagementActivity activity = (AccountManagementActivity) ((MultiRoleHolder) this.target).payload;
                activity.setResult(android.app.Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 22: {
                MainActivity a = (MainActivity) this.target;
                // The extra defaults to false, so a Main started without it stays on its default
                // tab. The fragment is shown and the bottom-nav item is selected so the two agree.
                if (a.getIntent().getBooleanExtra("EXTRA_SWITCH_TO_MINE", false)) {
                    a.showFragment("MineFragment");
                    a.binding.bottomNav.setSelectedItemId(R.id.nav_mine);
                }
                return;
            }
            // Removes every row of the current user id through the repository's dao on the calling
            // thread.
            case 3:
                ((BaseRepository) this.target).dao.deleteAllByUser(AppConfig.getCurrentUserId());
                return;
            case 4:
            case 12:
            case 16:
            case 25: {
                // An input screen's record was saved: confirm, mark the data changed so the
                // observing screens reload, and leave the input screen.
                BaseFragment fragment = (BaseFragment) this.target;
                Toast.makeText(fragment.requireContext(), R.string.success_save, Toast.LENGTH_SHORT).show();
                // The current wall-clock time becomes the change stamp.
                SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
                // Pops the top back-stack entry of the activity's fragment manager, which returns
                // to the screen below the input screen.
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                return;
            }
            case 7:
                // A manual backup failed: the sync screen says so; the records stay local.
                Toast.makeText((android.content.Context) ((BackupRequest) this.target).activity, R.string.cloudsync_failed_local, Toast.LENGTH_SHORT).show();
                return;
            case 28: {
                // A radial group's children changed: each child but the centre is placed on the
                // circle of radius handleSize around it, at equal angles.
                RadialViewGroup group = (RadialViewGroup) this.target;
                // Cloning copies the group's current constraints, so only the circle constraints
                // set below change when the set is applied.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(group);
                float angle = 0.0f;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child.getId() != R.id.circle_center) {
                        constraintSet.constrainCircle(child.getId(), R.id.circle_center, group.handleSize, angle);
                        // The step counts every child except the centre. With the centre and 4
                        // others, the step is 360/4 = 90, so the children sit at 0, 90, 180 and
                        // 270 degrees.
                        angle += 360.0f / (group.getChildCount() - 1);
                    }
                }
                // Applying the set writes the new constraints back to the group's children.
                constraintSet.applyTo(group);
                return;
            }
            default:
                return;
        }
    }
}
