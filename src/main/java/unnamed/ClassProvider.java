/*
 * A one-method contract for objects that report a host Class.
 */
package unnamed;

public interface ClassProvider {
    Class getHostClass();
}
