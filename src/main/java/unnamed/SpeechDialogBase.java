/*
 * Dialog whose content is recognizerView, treated as a RecognizerLayout. show starts recognition,
 * dismiss cancels a recognizer that is still listening, and destroy tears down the view and the
 * recognizer. The constructor leaves recognizerView null, so it must be set before onCreate and
 * show run, because both use it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.msc.util.log.DebugLog;

/**
 * Base dialog that hosts a speech recognition view.
 */
public abstract class SpeechDialogBase extends Dialog {
  private ExitCallback exitCallback;

  protected RecognizerView recognizerView;


  public SpeechDialogBase(Context context) {
    super(context);
    recognizerView = null;
    exitCallback = new SwitchableHolder(20, this);
  }

  @Override
  public void show() {
    // The exit callback is attached before recognition starts, and the dialog itself is shown
    // last.
    this.setCanceledOnTouchOutside(true);
    recognizerView.setExitCallBack(exitCallback);
    ((RecognizerLayout) recognizerView).startRecognition();
    super.show();
  }

  @Override
  public void dismiss() {
    SpeechRecognizer recognizer = ((RecognizerLayout) recognizerView).recognizer;
    if (recognizer.isListening()) {
      recognizer.cancel();
    }
    super.dismiss();
  }

  public boolean destroy() {
    // Teardown is refused while the dialog is visible; the caller gets false and nothing is
    // released.
    if (isShowing()) {
      return false;
    }
    RecognizerLayout mView = (RecognizerLayout) recognizerView;
    try {
      int childCount = mView.getChildCount();
      for(int i = 0;i<childCount;i++) {
        View child = mView.getChildAt(i);
        child.setOnClickListener(null);
        child.setBackgroundDrawable(null);
      }
      mView.removeAllViews();
      mView.setOnClickListener(null);
      mView.setBackgroundDrawable(null);
    } catch (Exception e) {
      try {
        DebugLog.LogE(e);
      } catch (Exception e1) {
        DebugLog.LogE(e1);
        recognizerView = null;
        return false;
      }
    }

    if (null != mView.cache) {
      mView.cache.destroyDrawingCache();
      mView.cache = null;
    }

    mView.holder = null;
    System.gc();

    // The method returns the recognizer's own destroy result, and recognizerView is cleared either
    // way.
    boolean destroyed = mView.recognizer.destroy();
    recognizerView = null;
    return destroyed;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(recognizerView);
    // Colour 0 is fully transparent ARGB, so only the content view shows.
    this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
  }
}
