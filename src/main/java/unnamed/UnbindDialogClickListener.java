package unnamed;

import android.content.Context;
import android.content.DialogInterface;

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
                LoadCallback callback = new LoadCallback(accountManagementActivity, 1, phoneNumber);
                AppConfig config = AppConfig.getInstance();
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
                            ApiClient.getService().unbindPhone(path, map).enqueue(new MultiRoleHandler(2, callback));
                        }
                    }
                    break;
                } else {
                    callback.fail("PHONE_MISMATCH", null);
                    break;
                }
            default:
                Context dialogContext = this.context;
                String phoneToClear = this.phone;
                dialogInterface.dismiss();
                FontInitializer.clearPhone(dialogContext, phoneToClear);
                break;
        }
    }
}
