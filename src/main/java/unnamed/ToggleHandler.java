/*
 * One class implements three listener interfaces, and each method switches on kind. A method
 * called with a kind it does not handle does nothing, and the navigation method returns false. The
 * owner is cast per case, so each kind must be paired with the owner type its case expects.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toast;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.model.ArticleItem;
import com.gd.beapulse.ui.activity.ArticleDetailActivity;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.HealthArticleFragment;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Case 2: spoken text sets the glucose input's value (kept within 1-25). Case 3: a tap on an
 * article row of the Articles tab opens it. Case 6: the main screen's bottom bar shows the tab
 * whose item was selected.
 */
public final class ToggleHandler implements SearchResultAdapter.OnItemClickListener, NavigationBarView.OnItemSelectedListener, ResultListener {
    public final int kind;
    public final Object owner;

    public ToggleHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(ArticleItem article, int position) {
        // Only kind 3 acts, and the owner must then be a HealthArticleFragment.
        switch (this.kind) {
            case 3:
                HealthArticleFragment fragment = (HealthArticleFragment) this.owner;
                fragment.startActivity(ArticleDetailActivity.createIntent(fragment.requireContext(), article));
                return;
            default:
                return;
        }
    }

    @Override
    public void onResult(String text) {
        switch (this.kind) {
            case 2:
                GlucoseInputSimpleFragment fragment = (GlucoseInputSimpleFragment) this.owner;
                // parseNumber gives null when the text holds no number; the user is told, and the
                // current value is kept.
                Float value = SpeechRecognizerWrapper.parseNumber(text);
                if (value == null) {
                    Toast.makeText(fragment.requireContext(), R.string.voice_no_match, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clamped to 1-25: a spoken 30 becomes 25 and 0.5 becomes 1, then the display is
                // refreshed.
                fragment.glucoseValue = Math.max(1f, Math.min(25f, value));
                fragment.updateValueDisplay();
                return;
            default:
                return;
        }
    }

    /**
     * Returns true for the four tabs, so the bar marks the item selected; any other item is not
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (this.kind) {
            case 6:
                MainActivity activity = (MainActivity) this.owner;
                int itemId = item.getItemId();
                if (itemId == R.id.nav_home) {
                    // Tabs are chosen by the fragment tag string passed to showFragment.
                    activity.showFragment("HomeFragment");
                    return true;
                }
                if (itemId == R.id.nav_record) {
                    activity.showFragment("RecordFragment");
                    return true;
                }
                if (itemId == R.id.nav_statistics) {
                    // The statistics item opens the articles fragment.
                    activity.showFragment("HealthArticleFragment");
                    return true;
                }
                if (itemId == R.id.nav_mine) {
                    activity.showFragment("MineFragment");
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
