/*
 * Both hooks receive the MenuBuilder concerned; setOverflowVisible also takes whether to show the
 * overflow.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** The action bar's menu callbacks: a menu closed, a menu opened. */
public interface ActionBarMenuCallback {
    void setOverflowVisible(MenuBuilder menu, boolean show);

    boolean onMenuOpenedHook(MenuBuilder menu);
}
