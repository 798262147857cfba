// Stand-in for iFlytek MSC's com.iflytek.cloud.msc.util.log.DebugLog (the speech SDK cannot be
// had here): the SDK's log, written to the Android log.
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "MscSpeechLog";

    public static void LogD(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void LogE(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void LogE(Throwable error) {
        Log.e(TAG, "", error);
    }
}
