package unnamed;

/**
 * Callbacks for setting and querying the selection state of a SelectableItem.
 */
public interface SelectionListener {
    void setSelectedState(SelectableItem item, boolean isSelected);

    boolean isSelectable(SelectableItem item);
}
