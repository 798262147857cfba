package unnamed;

/** The action bar's menu callbacks: a menu closed, a menu opened. */
public interface mi0 {
    void setOverflowVisible(androidx.appcompat.view.menu.MenuBuilder menu, boolean show);

    boolean onMenuOpenedHook(androidx.appcompat.view.menu.MenuBuilder menu);
}
