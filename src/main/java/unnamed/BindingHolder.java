/*
 * Each layout's binding implements this, so code can reach the inflated root view without knowing
 * the binding's type.
 */
package unnamed;

import android.view.View;

/**
 * A view binding: the root view of an inflated layout, with its views looked up once.
 */
public interface BindingHolder {
    View getRoot();
}
