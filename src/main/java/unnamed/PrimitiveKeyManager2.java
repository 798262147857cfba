/*
 * Tink PrimitiveWrapper for Aead that reports Aead as both its input and output primitive class.
 * It wraps a PrimitiveSet by constructing a CipherPrimitiveSet around it. One shared INSTANCE and
 * a logger named after the class are exposed.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;
import java.util.logging.Logger;

public final class PrimitiveKeyManager2 implements PrimitiveWrapper {
    public static final Logger LOGGER = Logger.getLogger(PrimitiveKeyManager2.class.getName());
    public static final PrimitiveKeyManager2 INSTANCE = new PrimitiveKeyManager2();

    @Override
    public final Class getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public final Object wrap(PrimitiveSet mapFieldSchema) {
        return new CipherPrimitiveSet(mapFieldSchema);
    }

    @Override
    public final Class getInputPrimitiveClass() {
        return Aead.class;
    }
}
