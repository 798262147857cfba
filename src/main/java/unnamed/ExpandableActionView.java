package unnamed;

/**
 * Marks a view that wraps a collapsible action view (CollapsibleActionViewWrapper).
 */
public interface ExpandableActionView {
}
