/*
 * One untyped conversion step; any rule for null lies with the implementer.
 */
package unnamed;

/** Converts a value; a wrapper turns the result into an Optional. */
public interface OptionalWrapper {
    Object convert(Object value);
}
