package unnamed;

import android.content.Context;

/** Builds iFlytek MSC's parameter strings and reads the stored user id. */
public final class xe1 {
    /** The user id kept in the SDK's preferences, or null. */
    public static String a(Context context) {
        return context.getSharedPreferences("com.iflytek.msc", 0).getString("uid", null);
    }

    /** Login parameters: the parameter set as "name=value" pairs. */
    public static String c(Context context, gd1 params) {
        return params.toString();
    }

    /** Session parameters for upload and download: the parameter set as "name=value" pairs. */
    public static String h(Context context, gd1 params) {
        return params.toString();
    }
}
