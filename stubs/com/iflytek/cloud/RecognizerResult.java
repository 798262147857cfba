// Stand-in for iFlytek MSC's com.iflytek.cloud.RecognizerResult (the speech SDK cannot be had
// here): one piece of recognized text in the SDK's JSON form.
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
