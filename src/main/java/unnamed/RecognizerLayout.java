package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;

/**
 * The speech dialog's view (the layout of iFlytek's recognizer dialog): it runs the recognizer,
 * shows the input level while listening (state 1), "processing" once speech ends (state 2) and
 * the error text when recognition fails (state 3). ArticleRefreshTask 19 is its recognizer
 * listener.
 */
public final class RecognizerLayout extends RecognizerView {
    public final SpeechRecognizer recognizer;
    public final VolumeView volumeView;
    public View cache;
    public TextView holder;
    public ExitCallback exitCallback;
    public RecognizerDialogListener dialogListener;
    public boolean errorViewEnabled = true;
    public int state;

    public RecognizerLayout(Context context) {
        super(context);
        recognizer = SpeechRecognizer.createRecognizer(context, null);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        volumeView = new VolumeView(context);
        panel.addView(volumeView, new LinearLayout.LayoutParams(120, 120));
        holder = new TextView(context);
        panel.addView(holder);
        cache = panel;
        addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setExitCallBack(ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    public void startRecognition() {
        state = 1;
        volumeView.setVolume(0);
        volumeView.setVisibility(View.VISIBLE);
        holder.setText(R.string.voice_recognizing);
        recognizer.startListening(new ArticleRefreshTask(19, this));
    }

    public void onSpeechEnded() {
        state = 2;
        volumeView.setVisibility(View.GONE);
        holder.setText(R.string.voice_processing);
    }

    public void showError(SpeechError error) {
        state = 3;
        volumeView.setVisibility(View.GONE);
        holder.setText(error.getErrorDescription() != null ? error.getErrorDescription() : getContext().getString(R.string.voice_recognize_failed));
    }
}
