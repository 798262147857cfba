package com.iflytek.msc;

/**
 * Stands in for iFlytek MSC's native layer (com.iflytek.msc.MSC, libmsc.so), a device and cloud
 * service that this host does not have: every call reports the service unavailable (error 20021),
 * so the callers' own error paths run.
 */
public class MSC {
    public static final int ERROR_UNAVAILABLE = 20021;

    public static int QMSPLogin(byte[] usr, byte[] pwd, byte[] params) {
        return ERROR_UNAVAILABLE;
    }

    public static byte[] QMSPUploadData(byte[] dataName, byte[] data, int length, byte[] params, MSCSessionInfo info) {
        info.errorcode = ERROR_UNAVAILABLE;
        return null;
    }

    public static byte[] QMSPDownloadData(byte[] params, MSCSessionInfo info) {
        info.errorcode = ERROR_UNAVAILABLE;
        return null;
    }
}
