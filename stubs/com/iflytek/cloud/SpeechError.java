// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechError (the speech SDK is a device and cloud
// service that cannot be had here): an error with the SDK's numeric code.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public SpeechError(Throwable cause, int errorCode) {
        super("speech error " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The message, followed by the code when withCode is set. */
    public String getPlainDescription(boolean withCode) {
        String text = getCause() != null && getCause().getMessage() != null ? getCause().getMessage() : "speech error";
        return withCode ? text + " (" + errorCode + ")" : text;
    }
}
