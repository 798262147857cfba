/*
 * Single-method source of values, called whenever another one is needed.
 */
package unnamed;

/** Makes a new value each time it is asked (a pool's factory). */
public interface ValueFactory {
    Object build();
}
