// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.PrivacyBean): one privacy link on the
// authorization page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    public final String name;
    public final String url;
    public final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
