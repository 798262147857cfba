/*
 * Keeps a view visually still while window insets animate, by offsetting its translationY and
 * handing per-frame progress to a TranslationTarget. onPrepare records the view's screen Y before
 * the layout change, and onStart translates the view back to that spot. onProgress passes each
 * running animation's fraction on, and onEnd clears the offset. Per-animation state lives in a map
 * keyed by the platform animation.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class WindowInsetsAnimationHandler extends WindowInsetsAnimation.Callback {

    public final TranslationTarget translationTarget;
    /**
     * Maps each platform WindowInsetsAnimation to its AnimationState; entries are created lazily
     * and removed in onEnd.
     */
    public final HashMap animationStates;
    public ArrayList animationList;
    public List unmodifiableAnimations;

    public WindowInsetsAnimationHandler(TranslationTarget target) {
        super(0);
        this.animationStates = new HashMap<>();
        this.translationTarget = target;
    }

    public final AnimationState getOrCreateAnimation(WindowInsetsAnimation animation) {
        AnimationState curAnimation = (AnimationState)this.animationStates.get(animation);
        if(curAnimation == null) {
            curAnimation = new AnimationState(0, null, 0L);
            // The AnimationWrapper is attached only on API 30 and above; below that impl stays as
            // constructed.
            if (Build.VERSION.SDK_INT >= 30) {
                curAnimation.impl = new AnimationWrapper(animation);
            }

            this.animationStates.put(animation, curAnimation);
        }
        return curAnimation;
    }

    public void onEnd(WindowInsetsAnimation animation) {
        this.getOrCreateAnimation(animation);
        ((View) this.translationTarget.view).setTranslationY(0.0F);
        // Removing the entry stops the map from growing across animations.
        this.animationStates.remove(animation);
    }

    public void onPrepare(WindowInsetsAnimation animation) {
        this.getOrCreateAnimation(animation);
        View view = (View) translationTarget.view;
        int[] loc = (int[]) translationTarget.location;
        view.getLocationOnScreen(loc);
        // Only the y coordinate is kept, taken before the inset change moves the view.
        translationTarget.startY = loc[1];
    }

    public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        this.getOrCreateAnimation(animation);
        InsetsValue lower = InsetsValue.fromPlatform(bounds.getLowerBound());
        InsetsValue upper = InsetsValue.fromPlatform(bounds.getUpperBound());
        TranslationTarget target = translationTarget;
        View view = (View) target.view;
        int[] loc = (int[]) target.location;
        view.getLocationOnScreen(loc);
        int top = loc[1];
        // The offset equals the old screen Y minus the new one: if startY was 800 and top is now
        // 500, translationY becomes 300, placing the view where it was.
        view.setTranslationY(target.translationY = target.startY - top);
        InsetsApiHelper.prepareBounds();
        return InsetsApiHelper.createBounds(lower.toPlatform(), upper.toPlatform());
    }

    public WindowInsets onProgress(WindowInsets insets, List list) {
        // the list is reused; unmodifiableAnimations is a read-only view of it
        if (this.animationList == null) {
            this.animationList = new ArrayList(list.size());
            this.unmodifiableAnimations = Collections.unmodifiableList(this.animationList);
        } else this.animationList.clear();

        // Walks the running animations from last to first, so the list handed to applyProgress is
        // in reverse order.
        for(int i = list.size() - 1; i >= 0; --i) {
            WindowInsetsAnimation animation = (WindowInsetsAnimation)list.get(i);
            AnimationState next = this.getOrCreateAnimation(animation);
            float fraction = animation.getFraction();
            next.impl.setFraction(fraction);
            this.animationList.add(next);
        }

        // The insets are wrapped with no view, given to the target, and converted back as the
        // return value.
        InsetsCompat insetsCompat = InsetsCompat.wrap((View)null, insets);
        List animations = this.unmodifiableAnimations;
        TranslationTarget translationTarget = this.translationTarget;
        translationTarget.applyProgress(insetsCompat, animations);
        return insetsCompat.toWindowInsets();
    }
}
