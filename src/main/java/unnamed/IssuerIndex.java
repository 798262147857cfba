/*
 * Indexes certificates by subject name so a certificate's issuer can be found among them. The
 * constructor groups the given certificates into insertion-ordered sets per subject. A lookup
 * takes the set whose subject equals the certificate's issuer name. It returns the first member
 * whose public key verifies the certificate's signature. Equality and hash code depend only on
 * that map.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerIndex implements okhttp3.internal.tls.TrustRootIndex {
    /**
     * Every subject key maps to a non-empty set; adding the same certificate twice leaves one
     * entry.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsBySubject;

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        // No certificate with that subject means no issuer, so null is returned.
        Set candidates = (Set)this.certsBySubject.get(cert.getIssuerX500Principal());
        if(candidates == null) {
            return null;
        } else {
            Iterator iterator = candidates.iterator();

            X509Certificate candidate;
            do {
                if(!iterator.hasNext()) {
                    return null;
                }

                candidate = (X509Certificate)iterator.next();

                try {
                    // verify throws when the signature does not check against this key; the first
                    // key that passes ends the loop, and running out of candidates returns null.
                    cert.verify(candidate.getPublicKey());
                    break;
                } catch (Exception e) {
                    // not signed by this candidate, try the next one
                }
            } while(true);

            return candidate;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof IssuerIndex)) {
            return false;
        } else {
            IssuerIndex otherIndex = (IssuerIndex)other;
            return otherIndex.certsBySubject.equals(this.certsBySubject);
        }
    }

    @Override
    public final int hashCode() {
        return this.certsBySubject.hashCode();
    }

    public IssuerIndex(X509Certificate... certs) {
        LinkedHashMap certsBySubject = new LinkedHashMap();
        X509Certificate[] certArray = certs;
        // An empty argument list builds an empty index in which every lookup returns null.
        int count = certs.length;

        for(int i = 0; i < count; ++i) {
            X509Certificate cert = certArray[i];
            X500Principal subject = cert.getSubjectX500Principal();
            Object knownSubjects = (Set)certsBySubject.get(subject);
            if(knownSubjects == null) {
                knownSubjects = new LinkedHashSet();
                certsBySubject.put(subject, knownSubjects);
            }

            ((Set)knownSubjects).add(cert);
        }

        this.certsBySubject = (LinkedHashMap)certsBySubject;
    }
}
