package unnamed;

/**
 * Base of GestureAngle; it adds no members.
 */
public abstract class BaseAngle {
}
