/*
 * Single-method interface; what the result means is up to each implementation.
 */
package unnamed;

/**
 * A value holder that may have no value to give; PrefixVariant's variants never have one.
 */
public interface ValueSource {
    Object unsupported();
}
