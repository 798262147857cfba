/*
 * Abstracts getInstance lookups so that one factory shape serves several JCE engine types.
 */
package unnamed;

import java.security.Provider;

/** Creates a JCE engine (cipher, mac, ...) for an algorithm, from a provider or the default. */
public interface CryptoEngine {
    Object getInstance(String algorithm, Provider provider) throws Exception;
}
