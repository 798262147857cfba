// Stand-in for iFlytek's com.iflytek.cloud.msc.util.FileUtil (SDK not served): the SDK's per-user
// working directory under the app's files directory, created on first use.
package com.iflytek.cloud.msc.util;

import android.content.Context;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static String getUserPath(Context context) {
        File dir = new File(context.getFilesDir(), "msc");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
