package unnamed;

/**
 * Marker type with no members of its own.
 */
public abstract class BaseListItem2 extends BaseComponent {
}
