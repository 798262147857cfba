/*
 * Encryption always uses the primary entry. Decryption first reads the leading prefix bytes as a
 * key identifier and tries the matching entries on the rest of the ciphertext. Only if none of
 * them succeeds does it try each raw entry on the whole ciphertext. The first entry that decrypts
 * wins; if every entry fails, one GeneralSecurityException is thrown.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CryptoFormat;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.subtle.Bytes;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * The Aead that PrimitiveKeyManager2 wraps a primitive set into: it encrypts with the primary key
 * behind its output prefix, and decrypts with the keys whose prefix the ciphertext carries, then
 * with the raw keys.
 */
public final class CipherPrimitiveSet implements Aead {
    private final PrimitiveSet primitiveSet;

    public CipherPrimitiveSet(PrimitiveSet primitiveSet) {
        this.primitiveSet = primitiveSet;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        PrimitiveSet.Entry primary = primitiveSet.getPrimary();
        // The identifier is the primary key's output prefix. For a raw key it is empty, so the
        // ciphertext is the bare output.
        return Bytes.concat(primary.getIdentifier(), ((Aead) primary.getPrimitive()).encrypt(plaintext, associatedData));
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Strictly greater: a ciphertext no longer than the 5-byte Tink prefix cannot hold both a
        // prefix and a body, so it goes straight to the raw keys.
        if (ciphertext.length > CryptoFormat.NON_RAW_PREFIX_SIZE) {
            byte[] prefix = Arrays.copyOf(ciphertext, CryptoFormat.NON_RAW_PREFIX_SIZE);
            byte[] body = Arrays.copyOfRange(ciphertext, CryptoFormat.NON_RAW_PREFIX_SIZE, ciphertext.length);
            // Only entries whose identifier equals these bytes are tried, and each gets the body
            // without the prefix.
            for (Object entry : (List<?>) primitiveSet.getPrimitive(prefix)) {
                try {
                    return ((Aead) ((PrimitiveSet.Entry) entry).getPrimitive()).decrypt(body, associatedData);
                } catch (GeneralSecurityException e) {
                    // A matching prefix that fails to decrypt is logged rather than thrown, so the
                    // raw keys still get a try.
                    PrimitiveKeyManager2.LOGGER.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        for (Object entry : (List<?>) primitiveSet.getRawPrimitives()) {
            try {
                // Raw keys get the full ciphertext, because nothing was prepended for them.
                return ((Aead) ((PrimitiveSet.Entry) entry).getPrimitive()).decrypt(ciphertext, associatedData);
            } catch (GeneralSecurityException e) {
                // The next raw key is tried.
            }
        }
        // Reached when no prefixed or raw entry could decrypt; the earlier causes are not
        // attached.
        throw new GeneralSecurityException("decryption failed");
    }
}
