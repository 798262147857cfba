// Stand-in for iFlytek's com.iflytek.cloud.SpeechError (SDK not served): an error code with its
// description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode) {
        this(errorCode, null);
    }

    public SpeechError(int errorCode, String description) {
        // With no description, this stub uses "error" and the code, whereas the SDK looks up a
        // message text for the code.
        super(description == null || description.isEmpty() ? "error " + errorCode : description);
        this.errorCode = errorCode;
        this.description = description == null || description.isEmpty() ? "error " + errorCode : description;
    }

    public SpeechError(Throwable cause, int errorCode) {
        this(errorCode, cause == null ? null : cause.toString());
        initCause(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    /** The description, followed by the code when withCode is set. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "(错误码:" + errorCode + ")" : description;
    }
}
