// Stand-in for iFlytek's com.iflytek.cloud.ui.RecognizerDialogListener (SDK not served): the
// recognizer dialog's result and error callbacks.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
