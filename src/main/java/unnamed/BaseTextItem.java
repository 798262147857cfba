/*
 * Abstract subclass of AbstractBaseItem that adds no members of its own.
 */
package unnamed;

public abstract class BaseTextItem extends AbstractBaseItem {
}
