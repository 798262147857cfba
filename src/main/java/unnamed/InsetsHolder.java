/*
 * Plain mutable state with no logic; every field stays null or false until the insets listener
 * fills it, and the two Rects are kept for reuse.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * What CompositeCallbacks' insets listener reads and keeps for a window (appcompat's delegate
 * state): the view pushed below the top inset, the group that hosts the status-bar guard, the
 * guard itself and two reusable rects.
 */
public final class InsetsHolder {
    public Context context;
    public View topView;
    public ViewGroup hostGroup;
    public View statusBarGuard;
    public Rect insetRect;
    public Rect tempRect;
    public boolean extendsUnderStatus;
}
