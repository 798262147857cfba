/*
 * Abstract base class that adds nothing to OkHttp's CertificateChainCleaner.
 */
package unnamed;

public abstract class AbstractBaseModel extends okhttp3.internal.tls.CertificateChainCleaner {}
