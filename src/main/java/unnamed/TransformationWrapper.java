package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * A {@link TransformationMethod} that delegates to a wrapped transformation
 * method and then passes the result through {@link TextTransformer}.
 */
public final class TransformationWrapper implements TransformationMethod {

    public final TransformationMethod delegate;

    /**
     * The delegate may be null. The text then goes only through TextTransformer.
     */
    public TransformationWrapper(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // Leave the text untouched in edit mode
        if (view.isInEditMode()) {
            return source;
        }

        CharSequence result = source;

        // Apply the wrapped transformation method first
        if (delegate != null) {
            result = delegate.getTransformation(result, view);
        }

        // Process the result with TextTransformer once it reports mode 1
        if (result != null && TextTransformer.getInstance().getMode() == 1) {
            TextTransformer textTransformer = TextTransformer.getInstance();
            return textTransformer.transformText(result, 0, result.length());
        }

        return result;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
            Rect previouslyFocusedRect) {
        // Focus changes are only forwarded; this wrapper adds no focus handling.
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
