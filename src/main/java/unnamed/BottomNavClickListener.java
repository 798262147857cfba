/*
 * Each call receives the MenuBuilder it concerns, so one listener can serve several menus.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** A bottom bar's menu: an item was chosen, or the menu was dismissed. */
public interface BottomNavClickListener {
    boolean onNavigationItemSelected(MenuBuilder menu, MenuItem item);

    void onDismissDialog(MenuBuilder menu);
}
