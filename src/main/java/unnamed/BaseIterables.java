package unnamed;

/**
 * Base of the IterablesKt helper holder; it adds no members.
 */
public abstract class BaseIterables {
}
