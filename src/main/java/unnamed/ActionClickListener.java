/*
 * One OnClickListener class serves many buttons. The action number picks a branch in onClick,
 * target is cast to the screen that branch expects, and views carries extra objects that some
 * branches need. Actions 0 to 5 drive LoginActivity, 12 drives CloudSyncActivity, and the rest
 * drive AccountManagementActivity. Confirmations use AlertDialogs whose positive button hands off
 * to UnbindDialogClickListener with its own code. A target of the wrong type for an action throws
 * ClassCastException on click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.DialogBindPhoneBinding;
import com.gd.beapulse.common.databinding.DialogDeleteAccountWarningBinding;
import com.gd.beapulse.member.ui.CloudSyncActivity;
import com.gd.beapulse.ui.activity.AccountManagementActivity;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Click handler of the login, account and cloud sync screens; the action picks the view it serves.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Must be the screen type the chosen action casts to.
     */
    public final Object target;
    public final int action;
    /**
     * Only action 11 reads it, as [0] the bind dialog, [1] the phone field and [2] the code field;
     * the two-argument constructor leaves it null.
     */
    public final Object[] views;

    public ActionClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
        this.views = null;
    }

    public ActionClickListener(Object target, int action, Object... views) {
        this.target = target;
        this.action = action;
        this.views = views;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // 清除已保存的手机号，先确认
                LoginActivity activity = (LoginActivity) target;
                // The saved phone is read now and handed to the confirm listener; it is null when
                // none was saved.
                String phone = activity.getApplicationContext()
                        .getSharedPreferences("login_history", Context.MODE_PRIVATE).getString("last_phone", null);
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.login_clear_saved_phone_confirm)
                        .setPositiveButton(R.string.btn_confirm, new UnbindDialogClickListener(activity, 1, phone))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
            }
            case 1:
                ((LoginActivity) target).startWeChatLogin();
                return;
            case 2:
                ((LoginActivity) target).showOneKeyUnavailable();
                return;
            case 3: {
                // 第一步获取验证码，验证码行出现后提交登录
                LoginActivity activity = (LoginActivity) target;
                // The code row's visibility is the only state that decides which step this tap
                // runs.
                if (activity.binding.layoutSmsCodeRow.getVisibility() == View.VISIBLE) {
                    activity.submitSmsLogin();
                } else {
                    activity.requestSmsCode();
                }
                return;
            }
            // Requests a code whatever the code row's visibility.
            case 4:
                ((LoginActivity) target).requestSmsCode();
                return;
            case 5:
                ((LoginActivity) target).binding.cbAgreementSms.toggle();
                return;
            case 6:
                ((AccountManagementActivity) target).finish();
                return;
            case 7: {
                AccountManagementActivity activity = (AccountManagementActivity) target;
                // isLoggedIn() alone decides between the unbind confirm and starting
                // authorization.
                if (AccountManagementActivity.isLoggedIn()) {
                    // 已关联微信：确认后解除关联
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.unbind_wechat_confirm)
                            .setPositiveButton(R.string.btn_confirm, new UnbindDialogClickListener(activity, 2, null))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                    return;
                }
                // 未关联：拉起微信授权，结果由 WX_LOGIN_RESULT 广播送回
                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(activity, R.string.wechat_not_installed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The receiver is kept in a static field and registered only once, on the
                // application context, so repeated taps do not stack receivers and it outlives
                // this activity instance.
                if (AccountManagementActivity.wechatAuthReceiver == null) {
                    AccountManagementActivity.wechatAuthReceiver = new AccountKey();
                    ReceiverRegistrar.register(activity.getApplicationContext(), AccountManagementActivity.wechatAuthReceiver,
                            new IntentFilter("com.gd.beapulse.WX_LOGIN_RESULT"));
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state is the prefix followed by the current milliseconds, so each request
                // carries a different state.
                req.state = "beapulse_bind_" + System.currentTimeMillis();
                // When sendReq returns false, only a toast follows; the receiver stays registered
                // either way.
                if (!api.sendReq(req)) {
                    Toast.makeText(activity, R.string.wechat_launch_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 8: {
                AccountManagementActivity activity = (AccountManagementActivity) target;
                String phone = AppConfig.getInstance().phone;
                // TextUtils.isEmpty treats null and an empty string alike, so both lead to the
                // bind dialog.
                if (!TextUtils.isEmpty(phone)) {
                    // 已绑定手机号：确认后解绑
                    new AlertDialog.Builder(activity)
                            .setMessage(activity.getString(R.string.unbind_phone_confirm_format, phone))
                            .setPositiveButton(R.string.btn_confirm, new UnbindDialogClickListener(activity, 0, phone))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                    return;
                }
                // 未绑定：短信验证码弹窗绑定
                DialogBindPhoneBinding dialogBinding = DialogBindPhoneBinding.inflate(activity.getLayoutInflater());
                View root = dialogBinding.getRoot();
                EditText etPhone = root.findViewById(R.id.et_phone);
                EditText etCode = root.findViewById(R.id.et_code);
                Button btnSendCode = root.findViewById(R.id.btn_send_code);
                Button btnBind = root.findViewById(R.id.btn_bind);
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.bind_phone).setView(root).create();
                // The send-code button gets a MetricTileClickListener holding the phone field and
                // the button itself.
                btnSendCode.setOnClickListener(new MetricTileClickListener(activity, etPhone, btnSendCode, 0));
                // The bind button reuses this class with action 11, passing the dialog, phone
                // field and code field in the order case 11 reads them.
                btnBind.setOnClickListener(new ActionClickListener(activity, 11, dialog, etPhone, etCode));
                dialog.show();
                return;
            }
            case 9: {
                AccountManagementActivity activity = (AccountManagementActivity) target;
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.logout_confirm)
                        .setPositiveButton(R.string.btn_logout, new UnbindDialogClickListener(activity, 3, null))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
            }
            case 11: {
                // 绑定手机号弹窗的确认：把手机号关联到当前微信账号
                AccountManagementActivity activity = (AccountManagementActivity) target;
                // The views are cast by index, so the order set in case 8 (dialog, phone, code)
                // must hold.
                String phone = FipsMode.getTrimmedText((EditText) views[1]);
                String code = FipsMode.getTrimmedText((EditText) views[2]);
                // Only lengths are checked: a 10-character phone is rejected and any 11 characters
                // pass, and the code needs at least 4 characters.
                if (phone.length() != 11) {
                    Toast.makeText(activity, R.string.phone_invalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code.length() < 4) {
                    Toast.makeText(activity, R.string.please_enter_code, Toast.LENGTH_SHORT).show();
                    return;
                }
                ((AlertDialog) views[0]).dismiss();
                // Binding uses the stored WeChat open id, and the result comes back through a
                // WechatLoginTask of kind 0 wrapping this activity.
                WechatLoginManager.getInstance().bindWechatPhone(AppConfig.getInstance().wxOpenId, phone, code,
                        new WechatLoginTask(0, new CompositeCallbacks((Object) activity)));
                return;
            }
            case 12: {
                // 云端同步：先把本地记录与档案全量备份到云端，备份完成后再从云端拉取
                CloudSyncActivity activity = (CloudSyncActivity) target;
                // The running flag and the button state are set on the UI thread before the work
                // is queued.
                activity.syncRunning = true;
                activity.updateSyncButton(true);
                CloudSyncManager manager = CloudSyncManager.getInstance();
                // The work runs on CloudSyncManager's executor as task kind 11 with a
                // BackupRequest for this activity, and the click returns at once.
                manager.executor.execute(new DispatchRunnable2(manager, 11, new BackupRequest(activity)));
                return;
            }
            // Any other action, 10 included, shows the delete-account warning, whose positive
            // button uses code 4.
            default: {
                AccountManagementActivity activity = (AccountManagementActivity) target;
                DialogDeleteAccountWarningBinding warning = DialogDeleteAccountWarningBinding.inflate(activity.getLayoutInflater());
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.btn_delete_account)
                        .setView(warning.getRoot())
                        .setPositiveButton(R.string.btn_delete_account, new UnbindDialogClickListener(activity, 4, null))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
            }
        }
    }
}
