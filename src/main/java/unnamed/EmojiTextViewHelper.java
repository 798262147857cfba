/*
 * Wraps an emoji helper delegate for one TextView and forwards each FontCallback call to it only
 * once EmojiRegistry.instance exists. Until then, transformations and filters are returned
 * unchanged and updateState does nothing. setEnabled still writes the flag straight onto the
 * delegate while the registry is missing, so isEnabled reports the last value set in either case.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiTextViewHelper extends FontCallback {
    public final EmojiHelperDelegate helper;

    public EmojiTextViewHelper(TextView textView) {
        this.helper = new EmojiHelperDelegate(textView);
    }

    @Override // unnamed.FontCallback
    public final void updateState(boolean z) {
        if (EmojiRegistry.instance == null) {
            return;
        }
        this.helper.updateState(z);
    }

    @Override // unnamed.FontCallback
    public final void setEnabled(boolean z) {
        if (EmojiRegistry.instance == null) {
            this.helper.enabled = z;
        } else {
            this.helper.setEnabled(z);
        }
    }

    @Override // unnamed.FontCallback
    public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        if (EmojiRegistry.instance == null) {
            return transformationMethod;
        }
        return this.helper.wrapTransformation(transformationMethod);
    }

    @Override // unnamed.FontCallback
    public final InputFilter[] wrapFilters(InputFilter[] inputFilterArr) {
        // This is the same registry null check as the other methods, written as a 0/1 test.
        if ((EmojiRegistry.instance == null ? 0 : 1) == 0) {
            return inputFilterArr;
        }
        return this.helper.wrapFilters(inputFilterArr);
    }

    @Override // unnamed.FontCallback
    public final boolean isEnabled() {
        return this.helper.enabled;
    }
}
