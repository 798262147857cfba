/*
 * Untyped two-argument function that is also a Kotlin Function marker type.
 */
package unnamed;

public interface BinaryFunction extends kotlin.Function {

    Object apply(Object t, Object u);
}
