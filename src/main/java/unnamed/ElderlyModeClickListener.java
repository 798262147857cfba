/*
 * Click handler for the elderly-mode screen that, by its action code, either closes the activity
 * or sets the mode switch on its binding.
 */
package unnamed;

import android.view.View;

import com.gd.beapulse.common.databinding.ActivityElderlyModeBinding;
import com.gd.beapulse.ui.activity.ElderlyModeActivity;

public final class ElderlyModeClickListener implements View.OnClickListener {
    public final int action;
    public final ElderlyModeActivity activity;

    public ElderlyModeClickListener(ElderlyModeActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    // 0：关闭页面；1：关闭开关；其他：打开开关
    @Override
    public final void onClick(View view) {
        int action2 = this.action;
        if (action2 == 0) {
            this.activity.finish();
        } else if (action2 == 1) {
            // setChecked is called only when the switch is in the other state, so a repeated click
            // on the same control does nothing.
            if (((ActivityElderlyModeBinding) this.activity.binding).switchElderlyMode.isChecked()) {
                ((ActivityElderlyModeBinding) this.activity.binding).switchElderlyMode.setChecked(false);
            }
        } else {
            if (!((ActivityElderlyModeBinding) this.activity.binding).switchElderlyMode.isChecked()) {
                ((ActivityElderlyModeBinding) this.activity.binding).switchElderlyMode.setChecked(true);
            }
        }
    }
}
