/*
 * Immutable pair of a Class and its TypeHandler, fixed at construction.
 */
package unnamed;

/** A handler registered for a type and its subtypes. */
public final class HandlerEntry {
    public final Class type;
    public final TypeHandler handler;

    public HandlerEntry(Class type, TypeHandler handler) {
        this.type = type;
        this.handler = handler;
    }
}
