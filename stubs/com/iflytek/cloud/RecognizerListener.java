// Stand-in for iFlytek MSC's com.iflytek.cloud.RecognizerListener (the speech SDK cannot be had
// here): the callbacks of one recognition session.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onResult(RecognizerResult results, boolean isLast);

    void onVolumeChanged(int volume, byte[] data);
}
