/*
 * Fills an exercise input form from free text. onResult splits the text into an exercise name and
 * an optional minute count, writes them into the fragment's binding, then highlights the name and
 * schedules a recalculation. updateCalories stores a calorie value on the fragment and shows it
 * formatted in the preview text, only after checking that the binding is ready and non-null.
 */
package unnamed;

import android.util.Log;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentExerciseInputBinding;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResultCallback implements ResultListener {
    public final ExerciseInputFragment fragment;

    public void updateCalories(int calories) {
        ExerciseInputFragment exerciseInputFragment = this.fragment;
        if (!exerciseInputFragment.isBindingReady()) return;
        FragmentExerciseInputBinding fragmentExerciseInputBinding = (FragmentExerciseInputBinding)exerciseInputFragment.binding;
        if (fragmentExerciseInputBinding == null) return;
        exerciseInputFragment.calories = calories;
        ((FragmentExerciseInputBinding)exerciseInputFragment.binding).caloriePreviewText.setText((CharSequence)exerciseInputFragment.getString(R.string.calorie_burn_format, calories));
    }

    @Override
    public void onResult(String result) {
        // This matches the first number followed by optional spaces and either "分钟" or "min".
        // "Running 30 min" gives 30 and "Running". "30分钟跑步" has an empty prefix, so all matches
        // are stripped and the name becomes "跑步".
        Matcher matcher = Pattern.compile("(\\d+)\\s*(?:分钟|min)").matcher(result);
        int minutes = -1;
        String name;
        if (!matcher.find()) {
            name = result;
        } else {
            try {
                minutes = Integer.parseInt(matcher.group(1));
                name = result.substring(0, matcher.start()).trim();
                if (name.isEmpty()) {
                    name = result.replaceAll("\\d+\\s*(?:分钟|min)", "").trim();
                }
            } catch (NumberFormatException numberFormatException) {
                name = result;
                try {
                    Log.w("ExerciseInputFragment", "运动时长非数字，仅保留名称", numberFormatException);
                } catch (Throwable throwable) {
                    // logging failures are ignored
                }
            }
        }
        // The parsed values are discarded when the binding is not ready.
        if (!this.fragment.isBindingReady()) return;
        ((FragmentExerciseInputBinding)this.fragment.binding).customSportEdit.setText((CharSequence)(name.isEmpty() ? result : name));
        // Durations outside 5 to 120 minutes leave the fragment's duration unchanged, though the
        // name is still written. For example, "3 min" changes only the name.
        if (minutes >= 5 && minutes <= 120) {
            ExerciseInputFragment exerciseInputFragment = this.fragment;
            exerciseInputFragment.duration = minutes;
            ((FragmentExerciseInputBinding)exerciseInputFragment.binding).sportMinuteText.setText((CharSequence)exerciseInputFragment.getString(R.string.minute_display_format, minutes));
        }
        this.fragment.highlightSport(name);
        this.fragment.scheduleRecalc();
    }

    public ResultCallback(ExerciseInputFragment exerciseInputFragment) {
        this.fragment = exerciseInputFragment;
    }
}
