/*
 * Ties payment outcomes to the member centre. onPayResult resets the pay button and shows the
 * message, and on success runs onResult, which syncs membership through MemberManager before
 * redrawing the status.
 */
package unnamed;

import com.gd.beapulse.member.ui.MemberCenterActivity;

/**
 * The member centre's payment callback: a client payment's outcome resets the pay button and is
 * shown; a success, like a pay result broadcast, syncs membership and refreshes the status.
 */
public final class MemberPayCallback implements PaymentCallback {
    public final MemberCenterActivity activity;

    public MemberPayCallback(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult() {
        MemberManager.getInstance().syncMemberStatus();
        activity.refreshMembershipStatus();
    }

    @Override
    public final void onPayResult(boolean success, String message) {
        // The reset runs first, so the button is usable again even when the payment failed.
        activity.resetPayState();
        LoadingDialogs.showMessage(activity, message);
        if (success) {
            onResult();
        }
    }
}
