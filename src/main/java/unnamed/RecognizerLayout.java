/*
 * Builds the recognizer and its two child views in the constructor, then tracks one recognition
 * run in state: startRecognition sets 1 and shows the level view, onSpeechEnded sets 2, and
 * showError sets 3 and replaces the level view with the error text. Results and errors come back
 * through the ArticleRefreshTask passed as the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;

/**
 * The speech dialog's view (SpeechDialogBase): it owns the recognizer, listens through an
 * ArticleRefreshTask that reports back here, shows the input level while listening (state 1) and,
 * when errorViewEnabled, the error's text instead of closing the dialog.
 */
public class RecognizerLayout extends RecognizerView {
    public final SpeechRecognizer recognizer;
    public final VolumeView volumeView;
    public final TextView errorView;
    public ExitCallback exitCallback;
    public RecognizerDialogListener dialogListener;
    public boolean errorViewEnabled;
    /**
     * 0 before any run, then 1 while listening, 2 once speech has ended and 3 after an error, as
     * set by the methods below.
     */
    public int state;
    public View cache;
    public Object holder;

    public RecognizerLayout(Context context, InitListener initListener) {
        super(context);
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        volumeView = new VolumeView(context);
        errorView = new TextView(context);
        // Both children are added once, here; their visibility decides which of them shows.
        addView(volumeView);
        addView(errorView);
    }

    @Override
    public void setExitCallBack(ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    public void startRecognition() {
        state = 1;
        // Hides any earlier error, so a retry starts with the level view showing.
        errorView.setVisibility(View.GONE);
        volumeView.setVisibility(View.VISIBLE);
        // ArticleRefreshTask kind 19 wrapping this layout is the recognizer's listener.
        recognizer.startListening(new ArticleRefreshTask(19, this));
    }

    public void onSpeechEnded() {
        // Only the state changes; the level view stays as it is.
        state = 2;
    }

    public void showError(SpeechError error) {
        state = 3;
        volumeView.setVisibility(View.GONE);
        // The description text replaces any earlier error text before the view is shown.
        errorView.setText(error.getPlainDescription(true));
        errorView.setVisibility(View.VISIBLE);
    }
}
