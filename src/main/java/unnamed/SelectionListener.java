/*
 * Callback contract for marking a MenuBuilder item selected and for asking whether it may be
 * selected.
 */
package unnamed;

public interface SelectionListener {
    void setSelectedState(androidx.appcompat.view.menu.MenuBuilder item, boolean isSelected);

    boolean isSelectable(androidx.appcompat.view.menu.MenuBuilder item);
}
