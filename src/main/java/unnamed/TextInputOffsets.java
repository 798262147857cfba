/*
 * Builds the matrix that maps a descendant view's coordinates into those of an enclosing
 * TextInputLayout.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputOffsets {
    public static final ThreadLocal matrixLocal = new ThreadLocal();
    public static final ThreadLocal rectLocal = new ThreadLocal();

    public static void computeDescendantMatrix(TextInputLayout textInputLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // The recursion climbs first, so ancestor transforms come before this view's, and each
        // intermediate parent undoes its scroll. It stops at the layout or at a parent that is not
        // a View.
        if ((parent instanceof View) && parent != textInputLayout) {
            View view2 = (View) parent;
            computeDescendantMatrix(textInputLayout, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            // Only a non-identity view matrix, such as one with rotation or scale, is
            // concatenated.
            matrix.preConcat(view.getMatrix());
        }
    }
}
