// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.LoginSettings): options of loginAuth.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    public boolean autoFinish;
    public int timeout;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
