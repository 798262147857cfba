/*
 * On each activity creation, has ReportFragment inject itself into that activity if needed; a null
 * activity throws first.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;

public final class ReportFragmentCallbacks extends EmptyActivityCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        ReportFragment.injectIfNeededIn(activity);
    }
}
