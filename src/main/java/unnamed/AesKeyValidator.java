/*
 * Accepts 16 or 32 bytes; any other size, for example 24, is reported through CryptoLog.fail.
 */
package unnamed;

/** Checks an AES key length: only 128-bit and 256-bit keys are supported. */
public final class AesKeyValidator {
    public static void validateKeySize(int sizeInBytes) {
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            CryptoLog.fail("invalid key size " + sizeInBytes + "; only 128-bit and 256-bit AES keys are supported");
        }
    }
}
