/*
 * Rebuilds a server's certificate chain into an ordered path from the leaf toward a trust anchor
 * known to the TrustRootIndex. Starting from the first certificate, each step looks for a trusted
 * issuer first, then for a signing certificate among the ones not yet used, and appends whatever
 * it finds. The walk stops at a verified self-signed trusted certificate, or when no signer
 * remains after a trusted one was found. Otherwise it throws SSLPeerUnverifiedException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class TrustedChainCleaner extends okhttp3.internal.tls.CertificateChainCleaner {
    public final okhttp3.internal.tls.TrustRootIndex certificateStore;

    public TrustedChainCleaner(okhttp3.internal.tls.TrustRootIndex certificateStore) {
        certificateStore.getClass();
        this.certificateStore = certificateStore;
    }

    @Override
    public List clean(List chain, String hostname) {
        try {
            chain.getClass();
            hostname.getClass();
            // The deque is a copy, so removing used certificates never touches the caller's list.
            ArrayDeque queue = new ArrayDeque(chain);
            ArrayList result = new ArrayList();
            Object first = queue.removeFirst();
            first.getClass();
            result.add(first);
            boolean foundTrustedCertificate = false;
            int checkedCount = 0;

            followChain:
            while(true) {
                // checkedCount rises once per step that adds a signer or a trusted certificate, so
                // after nine such steps the chain is rejected as too long.
                if (checkedCount < 9) {
                    X509Certificate toVerify = (X509Certificate)result.get(result.size() - 1);
                    X509Certificate trustedCert = this.certificateStore.findByIssuerAndSignature(toVerify);
                    if (trustedCert != null) {
                        // When the leaf itself is the trusted certificate, it is not added twice.
                        if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                            result.add(trustedCert);
                        }

                        // a trusted self-signed certificate ends the chain
                        if (kotlin.jvm.internal.Intrinsics.areEqual(trustedCert.getIssuerDN(), trustedCert.getSubjectDN())) {
                            try {
                                trustedCert.verify(trustedCert.getPublicKey());
                                // A trusted certificate whose issuer equals its subject and which
                                // verifies with its own key ends the walk; if verification fails
                                // the walk continues.
                                break;
                            } catch (GeneralSecurityException e) {
                            }
                        }

                        foundTrustedCertificate = true;
                    } else {
                        Iterator iterator = queue.iterator();
                        iterator.getClass();

                        while(iterator.hasNext()) {
                            Object next = iterator.next();
                            next.getClass();
                            X509Certificate signingCert = (X509Certificate)next;
                            if (kotlin.jvm.internal.Intrinsics.areEqual(toVerify.getIssuerDN(), signingCert.getSubjectDN())) {
                                try {
                                    toVerify.verify(signingCert.getPublicKey());
                                } catch (GeneralSecurityException e) {
                                    continue;
                                }

                                // Removing the signer from the deque keeps it from being matched
                                // again, so a cycle cannot grow the chain.
                                iterator.remove();
                                result.add(signingCert);
                                ++checkedCount;
                                continue followChain;
                            }
                        }

                        // A chain that already reached a trusted certificate may end at an
                        // intermediate; without one, an unmatched certificate is an error.
                        if (!foundTrustedCertificate) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                        }
                        break;
                    }

                    ++checkedCount;
                    continue;
                }

                throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
            }

            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            return other instanceof TrustedChainCleaner ? kotlin.jvm.internal.Intrinsics.areEqual(((TrustedChainCleaner)other).certificateStore, this.certificateStore) : false;
        }
    }

    @Override
    public int hashCode() {
        return this.certificateStore.hashCode();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
