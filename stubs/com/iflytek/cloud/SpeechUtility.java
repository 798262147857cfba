// Stand-in for iFlytek's com.iflytek.cloud.SpeechUtility (SDK not served): holds the one utility
// created with the application context and the app id parameters.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public final Context context;
    public final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context.getApplicationContext(), params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
