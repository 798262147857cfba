/*
 * One callback that gets key bytes, a storage key and the MessageDigest to update.
 */
package unnamed;

import java.security.MessageDigest;

/** Adds an option value to a cache key digest. */
public interface LoggerDelegate {
    void updateDigest(byte[] keyBytes, Object storageKey, MessageDigest digest);
}
