package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

/**
 * Wraps a primitive set into a {@link PrimitiveKey}; the set must have a primary entry.
 */
public final class PrimitiveKeyManager implements PrimitiveFactory {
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
  public Object getPrimitive(ErrorReporter errorReporter) {
    // With no primary entry nothing is built and null is returned instead of throwing.
    if (errorReporter.primary == null) {
      CryptoLog.warn("no primary in primitive set");
      return null;
    }
    // Every entry in the set must hold a PrimitiveKey
    for (Object entries : ((ConcurrentMap) errorReporter.provider).values()) {
      for (Object obj : (List<?>) entries) {
        PrimitiveKey primitiveKey = (PrimitiveKey) ((PrimitiveEntry) obj).key;
      }
    }
    return new PrimitiveKey();
  }
}
