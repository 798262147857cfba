// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.VerifyListener): result of loginAuth.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
