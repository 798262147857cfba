/*
 * Abstract subclass of OkHttp's certificate chain cleaner that adds no members.
 */
package unnamed;

public abstract class BaseListItem2 extends okhttp3.internal.tls.CertificateChainCleaner {
}
