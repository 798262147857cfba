/*
 * Sends a membership change to a fragment chosen by kind. The target is stored as an Object and
 * cast on every call.
 */
package unnamed;

import com.gd.beapulse.ui.fragment.HomeFragment;
import com.gd.beapulse.ui.fragment.RecordFragment;

/**
 * Membership listener of MemberManager.statusListeners: kind 0 redraws Home's member banner,
 * kind 1 the records tab's report card.
 */
public final class MemberStatusListener {
    public final Object target;
    public final int kind;

    public MemberStatusListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onStatusChanged() {
        // Any kind other than 0 is treated as a RecordFragment, so the target must match its kind
        // or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((HomeFragment) this.target).updateMemberPromo();
                return;
            default:
                ((RecordFragment) this.target).updateMemberCard();
                return;
        }
    }
}
