/*
 * Marker interface that extends Kotlin's function type and declares nothing itself.
 */
package unnamed;

public interface ListItemContract extends kotlin.Function {
}
