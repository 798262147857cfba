/*
 * Support contact page that shows service hours, copies the support email, opens the feedback page
 * and calls the support number. A direct call needs CALL_PHONE. If the permission is missing,
 * makePhoneCall requests it and the call continues in onRequestPermissionsResult. Each failed or
 * denied call path ends in dialSupportNumber, which opens the dialer without placing the call.
 */
package com.gd.beapulse.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityContactSupportBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import unnamed.ViewInsetsHelper;

public class ContactSupportActivity extends BaseActivity<ActivityContactSupportBinding> {

    /** 客服电话 */
    private static final String SUPPORT_PHONE = "10000000000";

    /**
     * Links the CALL_PHONE request in makePhoneCall to its result; onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_CODE_CALL = 1001;

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final ActivityContactSupportBinding createBinding() {
        return ActivityContactSupportBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        binding.ivBack.setOnClickListener(v -> finish());
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        // The hours text is passed as the format argument that fills the placeholder in
        // support_hours_label.
        binding.tvHours.setText(getString(R.string.support_hours_label, "工作日 9:00-12:00，14:00-18:00"));
        binding.tvSla.setText(getString(R.string.support_sla_short));

        binding.btnCall.setOnClickListener(v -> makePhoneCall());
        binding.rowEmail.setOnClickListener(v -> copyEmail());
        binding.rowFeedback.setOnClickListener(v -> {
            startActivity(new Intent(this, FeedbackActivity.class));
        });
    }

    private void copyEmail() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // With no clipboard service the method returns quietly, and the copied toast is not shown.
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText("support_email", getString(R.string.support_email)));
        Toast.makeText(this, R.string.support_email_copied, Toast.LENGTH_SHORT).show();
    }

    private void makePhoneCall() {
        // Without the permission, the request is sent and this method returns, so the call is left
        // to onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CODE_CALL
            );
            return;
        }

        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SUPPORT_PHONE));
            startActivity(callIntent);
        } catch (Exception e) {
            dialSupportNumber();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so it needs no permission; if
     * no app can handle it, a toast says no dialer is available.
     */
    public final void dialSupportNumber() {
        try {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SUPPORT_PHONE));
            startActivity(dialIntent);
        } catch (Exception e2) {
            Toast.makeText(this, R.string.support_no_dialer, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_CALL) {
        // An empty grantResults array counts as a denial; a denial shows a toast and still opens
        // the dialer.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SUPPORT_PHONE));
                startActivity(callIntent);
            } catch (Exception e) {
                dialSupportNumber();
            }
        } else {
                Toast.makeText(this, R.string.support_call_permission_denied, Toast.LENGTH_SHORT).show();
                dialSupportNumber();
            }
        }
    }
}
