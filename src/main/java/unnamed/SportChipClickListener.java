/*
 * One listener class serves two unrelated screens, and the kind fixed at construction decides how
 * owner and payload are cast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gd.beapulse.common.databinding.FragmentExerciseInputBinding;
import com.gd.beapulse.model.UpdateInfo;
import com.gd.beapulse.ui.activity.AboutActivity;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;

/**
 * Taps that carry a value: 0 is the About screen's download button (the update's download link
 * opens in the browser), 2 an exercise chip (its sport becomes the typed sport and is highlighted).
 */
public final class SportChipClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public SportChipClickListener(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 is matched; every other kind, 2 included, takes the exercise branch, so
        // owner and payload must fit it or the casts throw.
        switch (this.kind) {
            case 0:
                AboutActivity activity = (AboutActivity) this.owner;
                UpdateInfo info = (UpdateInfo) this.payload;
                // If no app can handle the view intent, startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl())));
                return;
            default:
                ExerciseInputFragment fragment = (ExerciseInputFragment) this.owner;
                String sport = (String) this.payload;
                ((FragmentExerciseInputBinding) fragment.binding).customSportEdit.setText(sport);
                // The typed sport is set first, then the chip highlight follows the same text.
                fragment.highlightSport(sport);
                return;
        }
    }
}
