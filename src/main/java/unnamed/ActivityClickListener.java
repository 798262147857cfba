/*
 * Dispatches clicks per kind; only kind 1 acts, and every other kind does nothing.
 */
package unnamed;

import android.view.View;

import com.gd.beapulse.common.databinding.BottomSheetPayChannelBinding;
import com.gd.beapulse.member.ui.MemberCenterActivity;

import java.util.ArrayList;

/**
 * Clicks on an activity's views, by kind. Kind 1 (MemberCenterActivity's pay button): opens the
 * bottom sheet with the pay channels MemberManager allows; picking one starts the payment.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ActivityClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                MemberCenterActivity memberCenterActivity = (MemberCenterActivity) this.activity;
                // Taps are ignored while an order is in progress, so a second sheet is not opened.
                if (memberCenterActivity.orderInProgress) return;
                MemberManager sm = MemberManager.getInstance();
                // The list holds only enabled channels; with wechat disabled it is [alipay].
                // bindPayChannel gets the same list for both rows.
                ArrayList<String> availableChannels = new ArrayList<>();
                if (sm.isPayChannelEnabled("wechat")) availableChannels.add("wechat");
                if (sm.isPayChannelEnabled("alipay")) availableChannels.add("alipay");
                // One AddMetricDialog instance is shared by both channel rows and the cancel
                // listener.
                AddMetricDialog dialog = new AddMetricDialog(memberCenterActivity);
                BottomSheetPayChannelBinding sheet = BottomSheetPayChannelBinding.inflate(memberCenterActivity.getLayoutInflater());
                memberCenterActivity.bindPayChannel(sheet.rowWechat, "wechat", availableChannels, dialog);
                memberCenterActivity.bindPayChannel(sheet.rowAlipay, "alipay", availableChannels, dialog);
                // Cancel is handled by DispatchClickListener kind 13 holding the dialog.
                sheet.tvSheetCancel.setOnClickListener(new DispatchClickListener(13, dialog));
                dialog.setContentView(sheet.getRoot());
                dialog.show();
                return;
            }
            default:
                return;
        }
    }
}
