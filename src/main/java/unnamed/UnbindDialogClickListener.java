/*
 * Dialog button handler for account-management dialogs: kind picks the action, and context must be
 * an AccountManagementActivity for kinds 0, 3 and 4. Phone unbinding checks the phone, the login
 * state and the token, in that order, and reports the first failure through a LoadCallback before
 * any request is made. Otherwise it queues an asynchronous request. Kind 1 and any other kind
 * without a case take the default branch, which dismisses the dialog and clears the stored phone.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.gd.beapulse.R;

import com.gd.beapulse.ui.activity.AccountManagementActivity;

import java.util.HashMap;

public final class UnbindDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;
    public final String phone;

    public UnbindDialogClickListener(Context context, int i, String str) {
        this.kind = i;
        this.context = context;
        this.phone = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                String phoneNumber = this.phone;
                AccountManagementActivity accountManagementActivity = (AccountManagementActivity) context;
                AccountKey accountKey = AccountManagementActivity.wechatAuthReceiver;
                // Every outcome of this branch, failure codes and the network result alike, goes
                // through this callback.
                LoadCallback callback = new LoadCallback(accountManagementActivity, 1, phoneNumber);
                AppConfig config = AppConfig.getInstance();
                // A null or empty phone fails with PHONE_MISMATCH before the login check; a
                // missing config counts as not logged in.
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    if (config == null || !config.isLoggedIn()) {
                        callback.fail("AUTH_FAILED", null);
                    } else {
                        String token = config.token;
                        if (token == null || token.isEmpty()) {
                            callback.fail("CANNOT_UNBIND_LAST_CREDENTIAL", null);
                        } else {
                            String path = "".concat("/unbindPhone");
                            HashMap map = new HashMap();
                            map.put("phoneNumber", phoneNumber);
                            // The request body is a map holding only phoneNumber; MultiRoleHandler
                            // with code 2 passes the response to the callback.
                            ApiClient.getService().unbindPhone(path, map).enqueue(new MultiRoleHandler(2, callback));
                        }
                    }
                    break;
                } else {
                    callback.fail("PHONE_MISMATCH", null);
                    break;
                }
            case 2:
                // 解除微信关联
                new SwitchableHolder(0, this.context).unbindWechat();
                break;
            case 3: {
                // 退出登录：清除会话与会员状态
                AccountManagementActivity activity = (AccountManagementActivity) this.context;
                AppConfig.getInstance().clear();
                MemberManager.getInstance().reset();
                Toast.makeText(activity, R.string.logout_success, Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            case 4: {
                // 注销账号：服务端删除后清除本地健康数据
                AccountManagementActivity activity = (AccountManagementActivity) this.context;
                HashMap<String, Object> body = new HashMap<>();
                // The body holds only the current user id; the reply goes to an ArticleRefreshTask
                // wrapping a holder for the activity.
                body.put("userId", AppConfig.getCurrentUserId());
                ApiClient.getService().deleteAccount("/deleteAccount", body)
                        .enqueue(new ArticleRefreshTask(3, new MultiRoleHolder(3, activity)));
                break;
            }
            default:
                Context dialogContext = this.context;
                String phoneToClear = this.phone;
                // The dialog is dismissed before the phone is cleared.
                dialogInterface.dismiss();
                FontInitializer.clearPhone(dialogContext, phoneToClear);
                break;
        }
    }
}
