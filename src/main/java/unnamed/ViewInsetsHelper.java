/*
 * Static view lookups by id plus a status-bar padding helper. Every find method delegates to
 * findChildViewById and shares its null result.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The view lookups that the binding classes make: a view with the given id below the root, or
 * null when the layout has none; and the status bar inset that screens drawn under the status bar
 * give their top spacer.
 */
public abstract class ViewInsetsHelper {

    public static View findChildViewById(View rootView, int id) {
        // A plain View has no children to search, so it yields null.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        // Only the children are searched, so the root's own id never matches. The first child
        // subtree, in order, that contains the id wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findRequiredView(View rootView, int id) {
        // Like the others, this returns null for a missing view rather than failing.
        return findChildViewById(rootView, id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View rootView, int id) {
        // The unchecked cast fails only when the caller assigns the result to a mismatched type.
        return (T) findChildViewById(rootView, id);
    }

    /**
     * Pads the view's top by the status bar height whenever insets arrive, so a wrap_content
     * spacer is as tall as the status bar and a scroll view starts below it.
     */
    public static void applyStatusBarInset(View view) {
        // The other paddings are captured once here and restored on every inset pass, while the
        // top padding is replaced rather than added to.
        int left = view.getPaddingLeft(), right = view.getPaddingRight(), bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(left, top, right, bottom);
            // The insets are returned unconsumed so that child views still receive them.
            return insets;
        });
        // Requests a dispatch so the listener runs even if insets were already delivered.
        ViewCompat.requestApplyInsets(view);
    }
}
