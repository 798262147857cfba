/*
 * A single click listener serves several home screen views, with the kind given at construction
 * choosing the action: most kinds switch the fragment to a named tab, one passes "home_banner" to
 * FontInitializer.trackEvent, and one opens HomeMetricsManageActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gd.beapulse.ui.activity.HomeMetricsManageActivity;
import com.gd.beapulse.ui.fragment.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 2 and 5 to 7 pick fixed tabs; any other value above 7, or any negative value,
        // falls to the exercise tab.
        switch (kind) {
            case 0:
                fragment.selectTab("diet");
                break;
            case 1:
                fragment.selectTab("weight");
                break;
            case 2:
                fragment.selectTab("medication");
                break;
            case 3:
                FontInitializer.trackEvent(fragment.requireContext(), "home_banner");
                break;
            case 4:
                // The activity is started from the fragment, so requireContext throws if the
                // fragment is detached.
                fragment.startActivity(new Intent(fragment.requireContext(), HomeMetricsManageActivity.class));
                break;
            case 5:
                fragment.selectTab("glucose");
                break;
            case 6:
                fragment.selectTab("blood_pressure");
                break;
            case 7:
                fragment.selectTab("uric_acid");
                break;
            default:
                fragment.selectTab("exercise");
                break;
        }
    }
}
