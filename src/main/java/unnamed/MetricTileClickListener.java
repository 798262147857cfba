/*
 * One click listener class serves four screens: actionId picks the branch, and the three loosely
 * typed fields are cast to that branch's types. Id 0 requests an SMS code for an 11-character
 * phone number and starts a 60-second countdown. Id 1 opens quick input for a tapped metric tile,
 * and id 2 starts payment for a plan. Id 3, or any other id, applies a manual weight entry.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.network.cloudbase.CloudBaseApi;
import com.gd.beapulse.ui.activity.AccountManagementActivity;
import com.gd.beapulse.ui.base.BaseActivity;
import com.gd.beapulse.ui.fragment.HomeFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;

import java.util.HashMap;

public final class MetricTileClickListener implements View.OnClickListener {

    public final int actionId;

    public final Object holder;
    /**
     * Typed as KeyEvent.Callback because it holds a Dialog or an EditText, and both implement that
     * interface.
     */
    public final KeyEvent.Callback dialog;
    public final Object payload;

    public MetricTileClickListener(BaseActivity activity, KeyEvent.Callback dialog, Object payload, int actionId) {
        this.actionId = actionId;
        this.holder = activity;
        this.dialog = dialog;
        this.payload = payload;
    }

    /**
     * Fixes actionId to 3 and stores the dialog in payload and the EditText in dialog, the slots
     * from which the default branch reads them.
     */
    public MetricTileClickListener(WeightInputFragment weightInputFragment, Dialog dialog, EditText editText) {
        this.actionId = 3;
        this.holder = weightInputFragment;
        this.payload = dialog;
        this.dialog = editText;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        KeyEvent.Callback callback = this.dialog;
        Object obj = this.holder;
        Object obj2 = this.payload;
        switch (actionId) {
            case 0:
                AccountManagementActivity accountManagementActivity = (AccountManagementActivity) obj;
                EditText editText = (EditText) callback;
                Button button = (Button) obj2;
                String trimmedText = FipsMode.getTrimmedText(editText);
                // Length is checked on trimmed text and must be exactly 11 characters; anything
                // else only shows a toast.
                if (trimmedText.length() != 11) {
                    Toast.makeText(accountManagementActivity, R.string.phone_invalid, Toast.LENGTH_SHORT).show();
                    return;
                } else if (!accountManagementActivity.countingDown) {
                    button.setEnabled(false);
                    accountManagementActivity.countingDown = true;
                    accountManagementActivity.countdownSeconds = 60;
                    accountManagementActivity.uiHandler.post(new ResultMessage(accountManagementActivity, 0, button));
                    CloudBaseApi p = ApiClient.getService();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("phoneNumber", trimmedText);
                    p.sendSmsCode("https://api.service.example/sendSmsCode", hashMap).enqueue(new CalorieProfile(accountManagementActivity, 2, button));
                    return;
                } else {
                    return;
                }
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                Dialog metricDialog = (AddMetricDialog) callback;
                View tile = (View) obj2;
                metricDialog.dismiss();
                // The tile's tag names the metric handed to the home screen.
                String metric = (String) tile.getTag();
                Fragment fragment = mainActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                // If HomeFragment is missing or hidden, it is shown first, and the quick input is
                // opened 350 ms later on the main looper rather than at once.
                if (!(fragment instanceof HomeFragment) || !fragment.isVisible()) {
                    mainActivity.showFragment("HomeFragment");
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(mainActivity, 29, metric), 350);
                    return;
                }
                ((HomeFragment) fragment).openQuickInput(metric);
                return;
            case 2:
                final MemberCenterActivity memberCenterActivity = (MemberCenterActivity) obj;
                Dialog planDialog = (AddMetricDialog) callback;
                String plan = (String) obj2;
                planDialog.dismiss();
                memberCenterActivity.startPayment(plan);
                return;
            default:
                // Reached for id 3 and for any other id, so a listener built with an unexpected id
                // casts its fields as for weight input.
                WeightInputFragment weightInputFragment = (WeightInputFragment) obj;
                Dialog dialog = (Dialog) obj2;
                EditText editText2 = (EditText) callback;
                weightInputFragment.applyManualInput(dialog, editText2);
                return;
        }
    }
}
