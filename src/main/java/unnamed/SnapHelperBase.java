package unnamed;

/**
 * Base of SlotRefresher; it adds no members.
 */
public abstract class SnapHelperBase {
}
