package com.iflytek.msc;

/**
 * Stands in for iFlytek MSC's native session info (com.iflytek.msc.MSCSessionInfo): the error
 * code that the last native call left.
 */
public class MSCSessionInfo {
    public int errorcode;
}
