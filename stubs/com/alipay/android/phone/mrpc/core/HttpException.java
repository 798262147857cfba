// Stand-in for the Alipay SDK's com.alipay.android.phone.mrpc.core.HttpException (SDK not served):
// a failed RPC call's error code with its message.
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
    private final Integer code;

    public HttpException(Integer code, String message) {
        super(message);
        this.code = code;
    }
}
