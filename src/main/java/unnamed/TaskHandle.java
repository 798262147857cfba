/*
 * Builds the recognizer and the dialog on first use and reuses both across sessions of one
 * fragment. A session runs setListener, then showDialog, then the recognizer's reports through
 * startListening, setVolume and stopListening, and ends in reset or showError; cancel tears it
 * down early. All fields are shared mutable state, and showError hands its message to the host's
 * runOnUiThreadIfAlive instead of touching views directly.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.DialogVoiceInputBinding;
import com.gd.beapulse.ui.base.BaseFragment;

/**
 * Voice input of one input screen: the mic button hands over a listener (setListener), which opens
 * the voice dialog and starts the recognizer; MultiRoleHolder, the recognizer's listener, reports
 * speech start and end, volume, errors and the final text back here, and the text goes to the
 * listener (a ResultListener). The screen cancels it when its view goes.
 */
public final class TaskHandle {
    public final BaseFragment host;
    /**
     * Replaced on every setListener and set to null by cancel.
     */
    public Object listener;
    /**
     * Created once; its holder points back here through SwitchableHolder kind 21.
     */
    public SpeechRecognizerWrapper recognizer;
    public boolean listening;
    public Dialog dialog;
    /**
     * This view and waveBars are looked up when the dialog is first built and stay null until
     * then, which is why every setter checks them.
     */
    public TextView statusText;
    public View waveBars;

    public TaskHandle(BaseFragment host) {
        this.host = host;
    }

    /** Keeps the listener for the next result, shows the voice dialog and starts listening. */
    public final void setListener(Object listener) {
        this.listener = listener;
        // Built only once; later calls reuse the recognizer and its holder.
        if (recognizer == null) {
            recognizer = new SpeechRecognizerWrapper(host.requireContext());
            recognizer.holder = new SwitchableHolder(21, this);
        }
        // A null inner recognizer means none could be created: the user sees an error and no
        // dialog opens.
        if (recognizer.speechRecognizer == null) {
            showError(host.getString(R.string.voice_init_failed));
            return;
        }
        // The dialog is shown before listening starts, so status and wave updates have views to
        // change.
        showDialog();
        int code = recognizer.speechRecognizer.startListening(new MultiRoleHolder(21, recognizer));
        // Any non-zero start code counts as failure: the dialog closes and the init error is
        // shown.
        if (code != 0) {
            reset();
            showError(host.getString(R.string.voice_init_failed));
        }
    }

    public final void showDialog() {
        if (dialog == null) {
            // The dialog and its views are built once; later calls only reset the status text and
            // show it again.
            dialog = new Dialog(host.requireContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DialogVoiceInputBinding binding = DialogVoiceInputBinding.inflate(host.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            if (dialog.getWindow() != null) {
                // Transparent window background, so only the layout's own shape is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            statusText = binding.getRoot().findViewById(R.id.tv_voice_status);
            waveBars = binding.getRoot().findViewById(R.id.ll_wave_bars);
            // The cancel button goes through DispatchClickListener kind 17 with this handle.
            binding.getRoot().findViewById(R.id.btn_voice_cancel).setOnClickListener(new DispatchClickListener(17, this));
        }
        setStatus(host.getString(R.string.voice_recognizing));
        dialog.show();
    }

    public final void setStatus(String status) {
        if (statusText != null) {
            statusText.setText(status);
        }
    }

    /** Speech has begun: the wave bars show. */
    public final void startListening() {
        if (waveBars != null) {
            waveBars.setVisibility(View.VISIBLE);
        }
    }

    /** Speech has ended: the wave bars rest while the text is worked out. */
    public final void stopListening() {
        if (waveBars != null) {
            // Scale goes back to 1, so the next session starts unstretched.
            waveBars.setScaleY(1f);
            waveBars.setVisibility(View.INVISIBLE);
        }
    }

    /** Volume 0-30 as the SDK reports it scales the wave bars. */
    public final void setVolume(int volume) {
        if (waveBars != null) {
            // Clamped to 0-30, then scaled: volume 15 gives scale 2, volume 30 gives 3, and
            // anything below 0 stays at 1.
            waveBars.setScaleY(1f + Math.min(30, Math.max(0, volume)) / 15f);
        }
    }

    /** The session is over: the dialog closes. */
    public final void reset() {
        listening = false;
        // Dismisses only a dialog that exists and is showing, so reset is harmless before
        // showDialog or when called twice.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void showError(String message) {
        // The message is wrapped in UiTaskRunnable kind 17, and the host decides whether it still
        // runs.
        host.runOnUiThreadIfAlive(new UiTaskRunnable(this, 17, message));
    }

    /** Stops the recognizer, closes the dialog and drops the listener. */
    public final void cancel() {
        if (recognizer != null && recognizer.speechRecognizer != null) {
            // The recognizer is cancelled before the dialog closes; the wrapper itself is kept for
            // the next session.
            recognizer.speechRecognizer.cancel();
        }
        reset();
        listener = null;
    }
}
