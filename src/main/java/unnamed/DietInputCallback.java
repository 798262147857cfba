/*
 * One object serves as several result callbacks for a diet input fragment, and its mode picks
 * which result onActivityResult expects: mode 0 a picked photo Uri, mode 1 a boolean that reuses
 * the photoUri already stored on the fragment, and any other mode a boolean that decides whether
 * launchCamera runs. Both photo paths post a DietImageTask to the UI thread while the view is
 * alive, then queue a PhotoResultAction through QuotaChecker on the database write executor.
 * showIntake and onResult write straight into the fragment's fields and binding to update the
 * calorie preview and the food text.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.ui.fragment.DietInputFragment;

public final class DietInputCallback implements ActivityResultCallback, ResultListener {
    public final int mode;
    public final DietInputFragment fragment;

    public DietInputCallback(DietInputFragment dietInputFragment, int mode) {
        this.mode = mode;
        this.fragment = dietInputFragment;
    }

    /**
     * Stores a calorie value and text on the fragment, then shows or hides the preview line. When
     * calories is zero or negative and pendingMealIndex is positive, the pending value replaces
     * both. For example, calories 0 with pending 450 stores 450 and an approximate label formatted
     * from 450.
     */
    public void showIntake(String label, int calories) {
        int pending;
        if (calories <= 0 && (pending = this.fragment.pendingMealIndex) > 0) {
            this.fragment.defaultMealIndex = pending;
            label = this.fragment.getString(R.string.diet_calorie_label_approx, pending);
            this.fragment.foodContent = label;
        } else {
            this.fragment.defaultMealIndex = calories;
            this.fragment.foodContent = label;
        }
        // A non-empty label wins, and foodContent equals label at this point, so the preview reads
        // the intake prefix followed by that label.
        if (label != null && !label.isEmpty()) {
            ((FragmentDietInputBinding) this.fragment.binding).caloriePreviewText.setVisibility(View.VISIBLE);
            ((FragmentDietInputBinding) this.fragment.binding).caloriePreviewText.setText(this.fragment.getString(R.string.diet_intake_prefix) + this.fragment.foodContent);
            return;
        }
        // Text is empty here, so the stored index decides whether a numeric approximate line is
        // shown or the preview hidden.
        int savedCalories = this.fragment.defaultMealIndex;
        // Zero or negative hides the preview with GONE, so it takes no layout space.
        if (savedCalories > 0) {
            ((FragmentDietInputBinding) this.fragment.binding).caloriePreviewText.setVisibility(View.VISIBLE);
            ((FragmentDietInputBinding) this.fragment.binding).caloriePreviewText.setText(this.fragment.getString(R.string.diet_intake_approx_format, Integer.valueOf(this.fragment.defaultMealIndex)));
        } else {
            ((FragmentDietInputBinding) this.fragment.binding).caloriePreviewText.setVisibility(View.GONE);
        }
    }

    /**
     * Casts obj by mode, so a launcher whose result type does not match the mode throws
     * ClassCastException.
     */
    @Override
    public void onActivityResult(Object obj) {
        DietInputFragment dietInputFragment;
        Uri uri;
        int i = this.mode;
        DietInputFragment dietInputFragment2 = this.fragment;
        switch (i) {
            case 0:
                Uri uri2 = (Uri) obj;
                // Returns silently when the fragment is detached or its binding is gone, so no
                // toast or work is started for a screen that no longer exists.
                if (dietInputFragment2.isAdded() && dietInputFragment2.binding != null) {
                    // A null Uri means nothing was picked, and only the toast is shown.
                    if (uri2 == null) {
                        Toast.makeText(dietInputFragment2.requireContext(), R.string.photo_not_selected, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Stored on the fragment, and the mode 1 branch reads this same field.
                    dietInputFragment2.photoUri = uri2;
                    if (dietInputFragment2.isViewAlive()) {
                        dietInputFragment2.runOnUiThreadIfAlive(new DietImageTask(dietInputFragment2, uri2, 0));
                    }
                    QuotaChecker repository = QuotaChecker.getInstance();
                    PhotoResultAction action = new PhotoResultAction(dietInputFragment2, 0, uri2);
                    RepositoryCallback callback = new RepositoryCallback(1, repository);
                    // The returned database is discarded; only the call itself is made before the
                    // executor is fetched.
                    AppDatabase.getInstance(repository.context);
                    // The dispatch runs on the database write executor, off the UI thread, with
                    // code 12 passed through unchanged.
                    AppDatabase.getDatabaseWriteExecutor().execute(new DispatchRunnable(repository, callback, action, 12));
                    return;
                }
                return;
            case 1:
                // Unboxing throws if obj is null. A true result with no stored photoUri falls
                // through to the cancel toast.
                if (((Boolean) obj).booleanValue() && (uri = (dietInputFragment = this.fragment).photoUri) != null) {
                    if (dietInputFragment.isViewAlive()) {
                        dietInputFragment.runOnUiThreadIfAlive(new DietImageTask(dietInputFragment, uri, 0));
                    }
                    QuotaChecker repository = QuotaChecker.getInstance();
                    PhotoResultAction action = new PhotoResultAction(dietInputFragment, 0, dietInputFragment.photoUri);
                    RepositoryCallback callback = new RepositoryCallback(1, repository);
                    AppDatabase.getInstance(repository.context);
                    AppDatabase.getDatabaseWriteExecutor().execute(new DispatchRunnable(repository, callback, action, 12));
                    return;
                } else {
                    Toast.makeText(dietInputFragment2.requireContext(), R.string.photo_canceled, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // True starts the camera through the fragment; false only shows a toast.
                if (((Boolean) obj).booleanValue()) {
                    dietInputFragment2.launchCamera();
                    return;
                } else {
                    Toast.makeText(dietInputFragment2.requireContext(), R.string.camera_permission_needed, Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

    /**
     * Replaces the food text field. Unlike mode 0, it does not check that binding is non-null.
     */
    @Override
    public void onResult(String str) {
        ((FragmentDietInputBinding) this.fragment.binding).foodContentEdit.setText(str);
    }
}
