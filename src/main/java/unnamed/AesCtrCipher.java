/*
 * Encrypts or decrypts byte ranges with AES in counter mode, using a caller-supplied nonce. The
 * constructor checks the FIPS-mode build, the key size and the IV length. It stores the key spec,
 * the block size and the IV length, and crypt reads them on every call. crypt takes a Cipher from
 * the shared provider, builds a full-block IV from the nonce, and runs a single doFinal into the
 * output array.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCtrCipher {
    /**
     * Every instance uses this one provider, both for the block size read in the constructor and
     * for the Cipher used in each crypt call.
     */
    public static final CipherProvider CIPHER_PROVIDER = new CipherProvider(0);
    public final int blockSize;
    public final SecretKeySpec keySpec;
    public final int ivSize;

    public AesCtrCipher(int ivSize, byte[] key) {
        if (!FipsMode.isConscryptFipsBuild(2)) {
            CryptoLog.fail("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
        }
        AesKeyValidator.validateKeySize(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
        this.blockSize = ((Cipher) CIPHER_PROVIDER.get()).getBlockSize();
        // The IV length must be from 12 up to the block size. With a 16-byte block and ivSize 12,
        // the last 4 bytes of the IV start at zero and act as the counter.
        if (ivSize < 12 || ivSize > this.blockSize) {
            CryptoLog.fail("invalid IV size");
            throw null;
        }
        this.ivSize = ivSize;
    }

    public void crypt(byte[] input, int offset, int length, byte[] output, int outputOffset, byte[] nonce,
            boolean isEncrypt) {
        try {
            Cipher cipher = (Cipher) CIPHER_PROVIDER.get();
            byte[] iv = new byte[this.blockSize];
            // Only the first ivSize bytes of the nonce are copied, and the rest of the block stays
            // zero. A nonce shorter than ivSize makes arraycopy throw.
            System.arraycopy(nonce, 0, iv, 0, this.ivSize);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);

            if (isEncrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, this.keySpec, ivSpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, this.keySpec, ivSpec);
            }

            // Counter mode writes exactly as many bytes as it reads, so any other count is
            // reported through CryptoLog.fail.
            if (cipher.doFinal(input, offset, length, output, outputOffset) != length) {
                CryptoLog.fail("stored output's length does not match input's length");
            }
        } catch (Throwable thrown) {
            // Checked exceptions from init and doFinal pass through unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
