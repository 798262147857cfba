/*
 * Handles clicks on the feedback screen, with the action code chosen at construction: 0 closes the
 * activity, and any other value tries to submit feedback. Submission passes four gates in order
 * (non-empty content, a logged-in session with a token, an available network), then disables the
 * submit button and queues a background task with the trimmed content and contact on the
 * activity's executor.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityFeedbackBinding;
import com.gd.beapulse.ui.activity.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {

    /**
     * Selects the click behaviour; only 0 is special-cased, every other value means submit.
     */
    public final int action;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                FeedbackActivity feedbackActivity = activity;
                ActivityFeedbackBinding binding = (ActivityFeedbackBinding) feedbackActivity.binding;
                String content = FipsMode.getTrimmedText(binding.contentInput);
                String contact = FipsMode.getTrimmedText(binding.contactInput);

                // Only the content is required, so an empty contact still goes through.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(feedbackActivity, R.string.feedback_content_empty, Toast.LENGTH_SHORT).show();
                    return;
                }

                AppConfig userSession = AppConfig.getInstance();
                // Being flagged as logged in is not enough; a missing or empty token also triggers
                // the login prompt.
                if (!userSession.isLoggedIn() || TextUtils.isEmpty(userSession.token)) {
                    FeedbackActivity activity = feedbackActivity;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.support_login_required_title);
                    builder.setMessage(R.string.support_login_required_message);
                    // Both buttons share one listener class, told apart by codes 0 and 1.
                    builder.setPositiveButton(R.string.mine_support, new LoginPromptClickListener(activity, 0));
                    builder.setNegativeButton(R.string.support_action_login, new LoginPromptClickListener(activity, 1));
                    builder.show();
                    return;
                }

                if (!TypefaceApplier.isNetworkAvailable(feedbackActivity)) {
                    Toast.makeText(feedbackActivity, R.string.feedback_network_unavailable, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled before the task is queued, so further taps cannot queue a second
                // submission while one is pending.
                binding.submitButton.setEnabled(false);
                feedbackActivity.executor.execute(new BackgroundTask(feedbackActivity, userSession, content, contact, 3));
                return;
        }
    }
}
