package unnamed;

/**
 * The primitive {@link PrimitiveKeyManager} wraps a primitive set into; it is its own input
 * primitive and carries nothing of the set.
 */
public final class PrimitiveKey {
}
