package unnamed;

/** The action bar's menu callbacks: a menu closed, a menu opened. */
public interface mi0 {
    void setOverflowVisible(wh0 menu, boolean show);

    boolean onMenuOpenedHook(wh0 menu);
}
