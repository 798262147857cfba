// Stand-in for iFlytek MSC's com.iflytek.cloud.msc.util.FileUtil (the speech SDK cannot be had
// here): the SDK's per-app working folder.
package com.iflytek.cloud.msc.util;

import android.content.Context;

import java.io.File;

public final class FileUtil {
    /** The SDK's folder under the app's files, created when missing, with a trailing slash. */
    public static String getUserPath(Context context) {
        File dir = new File(context.getFilesDir(), "msc");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
