// Stand-in for iFlytek's com.iflytek.cloud.msc.util.log.DebugLog (SDK not served): the SDK's
// debug log, written to android.util.Log under the tag "MscSpeechLog".
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "MscSpeechLog";

    private DebugLog() {
    }

    public static void LogD(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void LogE(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void LogE(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
