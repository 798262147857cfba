/*
 * Static helpers in which both builders ignore the context and return the same text, the parameter
 * set's toString.
 */
package unnamed;

import android.content.Context;

/** Builds iFlytek MSC's parameter strings and reads the stored user id. */
public final class MscParamBuilder {
    /** The user id kept in the SDK's preferences, or null. */
    public static String storedUid(Context context) {
        // Mode 0 is MODE_PRIVATE, and an absent uid key returns the null default.
        return context.getSharedPreferences("com.iflytek.msc", 0).getString("uid", null);
    }

    /** Login parameters: the parameter set as "name=value" pairs. */
    public static String loginParams(Context context, MscParams params) {
        return params.toString();
    }

    /** Session parameters for upload and download: the parameter set as "name=value" pairs. */
    public static String sessionParams(Context context, MscParams params) {
        return params.toString();
    }
}
