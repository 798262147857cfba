// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.RequestCallback): result of init.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
