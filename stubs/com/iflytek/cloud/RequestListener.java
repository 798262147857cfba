// Stand-in for iFlytek's com.iflytek.cloud.RequestListener (SDK not served): told when a data
// request has finished, with the error or null.
package com.iflytek.cloud;

public interface RequestListener {
    void onBufferReceived(byte[] buffer);

    void onCompleted(SpeechError error);
}
