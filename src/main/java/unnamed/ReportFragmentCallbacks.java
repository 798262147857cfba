package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;

public final class ReportFragmentCallbacks extends SimpleActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // reading the field makes sure ReportFragment is initialized
        int ignored = ReportFragment.a_4;
        androidx.lifecycle.a.b(activity);
    }
}
