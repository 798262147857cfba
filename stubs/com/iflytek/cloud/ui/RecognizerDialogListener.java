// Stand-in for iFlytek MSC's com.iflytek.cloud.ui.RecognizerDialogListener (the speech SDK cannot
// be had here): results and errors of the recognizer dialog.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
