package unnamed;

import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;

import java.util.List;

/**
 * Wraps a primitive set into a {@link PrimitiveKey}; the set must have a primary entry.
 */
public final class PrimitiveKeyManager implements PrimitiveWrapper {
  public static final PrimitiveKeyManager INSTANCE = new PrimitiveKeyManager();

  @SuppressWarnings("rawtypes")
  @Override
  public Class getPrimitiveClass() {
    return PrimitiveKey.class;
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Class getInputPrimitiveClass() {
    return PrimitiveKey.class;
  }

  @Override
  public Object wrap(PrimitiveSet primitiveSet) {
    // With no primary entry nothing is built and null is returned instead of throwing.
    if (primitiveSet.getPrimary() == null) {
      CryptoLog.warn("no primary in primitive set");
      return null;
    }
    // Every entry in the set must hold a PrimitiveKey
    for (Object entries : primitiveSet.getAll()) {
      for (Object obj : (List<?>) entries) {
        PrimitiveKey primitiveKey = (PrimitiveKey) ((PrimitiveSet.Entry) obj).getPrimitive();
      }
    }
    return new PrimitiveKey();
  }
}
