package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view lookups that the binding classes make: a view with the given id below the root, or
 * null when the layout has none.
 */
public abstract class ViewInsetsHelper {

    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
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
        return findChildViewById(rootView, id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View rootView, int id) {
        return (T) findChildViewById(rootView, id);
    }
}
