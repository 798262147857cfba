/*
 * Handles several toolbar views with one listener class, where the action code chosen at
 * construction selects the behaviour. Code 0 finishes the activity and code 1 runs the search.
 * Code 2 empties the search field and refreshes, code 3 focuses the field and raises the keyboard,
 * and any other code refreshes the results.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.gd.beapulse.ui.activity.SearchActivity;

public final class SearchToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchToolbarClickListener(SearchActivity activity, int action) {
this.action = action;
this.activity = activity;
}

    @Override
    public final void onClick(View v) {
        int actionCode = this.action;
        SearchActivity activity = this.activity;
        switch (actionCode) {
    case 0:
        {
            int[] indexes = SearchActivity.CATEGORY_INDEXES;
            activity.finish();
break;        }
    case 1:
        {
            int[] indexes = SearchActivity.CATEGORY_INDEXES;
            activity.performSearch();
break;        }
    case 2:
        {
            int[] indexes2 = SearchActivity.CATEGORY_INDEXES;
            // The text is emptied before the refresh, so the refresh sees an empty field.
            activity.etSearch.setText("");
            activity.refreshResults();
break;        }
    case 3:
        {
            int[] indexes3 = SearchActivity.CATEGORY_INDEXES;
    // Views are left untouched once the activity is finishing or destroyed.
    if (!activity.isFinishing() && !activity.isDestroyed()) {
        activity.etSearch.requestFocus();
        // The keyboard is requested only if the field actually took focus, since showing input for
        // an unfocused view would have no target.
        if (activity.etSearch.isFocused()) {
            // The insets controller is tried first; the InputMethodManager path is used only when
            // no controller is available for the view.
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(activity.etSearch);
            if (controller != null) {
                controller.show(WindowInsetsCompat.Type.ime());
            } else {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(activity.etSearch, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }
break;        }
    default:
        {
            int[] indexes4 = SearchActivity.CATEGORY_INDEXES;
            activity.refreshResults();
break;        }
}    }
}
