package unnamed;

import java.util.logging.Logger;

public final class PrimitiveKeyManager2 implements PrimitiveProvider {
    public static final Logger LOGGER = Logger.getLogger(PrimitiveKeyManager2.class.getName());
    public static final PrimitiveKeyManager2 INSTANCE = new PrimitiveKeyManager2();

    @Override
    public final Class getPrimitiveClass() {
        return CipherPrimitive.class;
    }

    @Override
    public final Object getPrimitive(ErrorReporter mapFieldSchema) {
        return new CipherPrimitiveSet(mapFieldSchema);
    }

    @Override
    public final Class getKeyClass() {
        return CipherPrimitive.class;
    }
}
