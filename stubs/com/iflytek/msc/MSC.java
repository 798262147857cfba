// Stand-in for iFlytek's com.iflytek.msc.MSC (the SDK's native cloud calls, not served). There is
// no iFlytek cloud here: login succeeds locally, while data upload and download report the
// network error code (20001) in the session info and hand back no data.
package com.iflytek.msc;

public final class MSC {
    public static final int ERROR_NETWORK = 20001;

    private MSC() {
    }

    public static int QMSPLogin(byte[] user, byte[] password, byte[] params) {
        return 0;
    }

    public static byte[] QMSPUploadData(byte[] dataName, byte[] data, int length, byte[] params, MSCSessionInfo info) {
        info.errorcode = ERROR_NETWORK;
        return null;
    }

    public static byte[] QMSPDownloadData(byte[] params, MSCSessionInfo info) {
        info.errorcode = ERROR_NETWORK;
        return null;
    }
}
