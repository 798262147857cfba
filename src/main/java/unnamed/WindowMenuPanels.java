/*
 * Reports panel closes to the window's callback. selectItem first lets updateItem tell the
 * callback when all menus close, and only then marks the panel closed.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

/**
 * The menu panels of an activity window. enabled: the window is set up; suppressCallback: the
 * activity is being destroyed, so its window callback is no longer told about panels.
 */
public final class WindowMenuPanels {
    public final Window window;
    public MenuItemHolder[] items;
    public boolean enabled;
    public boolean suppressCallback;

    public WindowMenuPanels(Window window) {
        this.window = window;
    }

    /** Tells the window callback that the panel's menu closed (only for a shown panel). */
    public void updateItem(int featureId, MenuItemHolder panel, Menu menu) {
        // Without a menu of its own, the call reports the panel's menu.
        if (menu == null && panel != null) {
            menu = panel.menu;
        }
        // A panel that is not open reports nothing, so a second close stays silent; a null panel
        // always reaches the callback.
        if (panel != null && !panel.isOpen) {
            return;
        }
        Window.Callback callback = window.getCallback();
        if (!suppressCallback && callback != null) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    /** Closes the panel; when all menus close the window callback is told as well. */
    public void selectItem(MenuItemHolder panel, boolean allMenusAreClosing) {
        if (allMenusAreClosing) {
            updateItem(panel.groupId, panel, null);
        }
        // isOpen is cleared after updateItem has run, because updateItem returns early for a
        // closed panel.
        panel.isOpen = false;
    }
}
