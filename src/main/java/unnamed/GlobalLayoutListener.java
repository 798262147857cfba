/*
 * Called after every layout pass of the tree it is registered on. The kind decides the target's
 * type, and every kind but 3 returns without doing anything.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.ui.base.BaseThemedActivity;

/**
 * Global layout callbacks, by kind. Kind 3 (MainActivity's bottom bar): the tab labels, which the
 * bar lays out again itself, get the elderly-mode text scale after each layout.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 3: {
                MainActivity activity = (MainActivity) this.target;
                float scale = BaseThemedActivity.fontScale(activity);
                // At scale 1 the labels keep their size. Otherwise they are set to 12 times the
                // scale, so 1.25 gives 15.
                if (scale != 1f) {
                    MainActivity.scaleTextSizes(activity.binding.bottomNav.getTabBar(), 12f * scale);
                }
                return;
            }
            default:
                return;
        }
    }
}
