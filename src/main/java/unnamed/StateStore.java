package unnamed;

/**
 * The empty state {@link LayoutOrientationHelper}'s font-loader constructor starts with; nothing
 * in the first commit reads or fills it.
 */
public final class StateStore {
}
