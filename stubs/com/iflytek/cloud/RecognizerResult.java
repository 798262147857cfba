// Stand-in for iFlytek's com.iflytek.cloud.RecognizerResult (SDK not served): one result text in
// the format the recognizer was asked for (JSON here).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
