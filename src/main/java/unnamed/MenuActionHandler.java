/*
 * Callback contract for a menu builder: one method for tab selection, one for item actions.
 */
package unnamed;

import android.view.MenuItem;

/**
 * 菜单回调接口
 */
public interface MenuActionHandler {
    void onTabSelected(androidx.appcompat.view.menu.MenuBuilder menu, androidx.appcompat.view.menu.MenuItemImpl tab);
    void onMenuItemAction(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item);
}
