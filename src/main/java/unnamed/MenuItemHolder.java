/*
 * A mutable holder in which menu stays null and isOpen stays false until the owner sets them; only
 * groupId is fixed.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** One panel of a window's menus: its feature id, its menu and whether it is shown. */
public final class MenuItemHolder {
    public final int groupId;
    public MenuBuilder menu;
    public boolean isOpen;

    public MenuItemHolder(int groupId) {
        this.groupId = groupId;
    }
}
