/*
 * Marker interface that adds no members to kotlin.Function. Implementers carry only that function
 * type.
 */
package unnamed;

public interface ValueCallback extends kotlin.Function {
}
