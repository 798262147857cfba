// Stand-in for iFlytek's com.iflytek.msc.MSCSessionInfo (SDK not served): the error code a
// native MSC call leaves behind.
package com.iflytek.msc;

public class MSCSessionInfo {
    public int errorcode;
}
