/*
 * Each thread calls initialValue once, on its first get, and then keeps its own object. That way
 * threads can use these objects at the same time without locks.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * Per-thread instances of objects that are not thread-safe, by kind: 0 an AES/CTR cipher
 * (AesCtrCipher), 4 the record time format "yyyy-MM-dd HH:mm" (InsightReportBuilder), 6 a
 * SecureRandom (RandomProvider).
 */
public final class CipherProvider extends ThreadLocal {
    public final int kind;

    public CipherProvider(int kind) {
        this.kind = kind;
    }

    @Override
    protected final Object initialValue() {
        switch (this.kind) {
            case 0:
                try {
                    // A missing AES/CTR provider becomes an unchecked error, thrown from the first
                    // get on that thread.
                    return Cipher.getInstance("AES/CTR/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 4:
                // Uses the default locale as it stands when a thread first asks.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            default:
                // Every kind other than 0 and 4 lands here.
                return new SecureRandom();
        }
    }
}
