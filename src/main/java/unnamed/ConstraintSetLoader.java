/*
 * Holds a style resource id, a layout resource id, an optional ConstraintSet and a final object
 * slot, which the four constructors fill in different ways. The XML constructor reads both ids
 * from a State attribute set. When the second id names a layout resource, it inflates that layout
 * and clones its constraints into constraintSet. The other constructors put a byte array, a
 * 256-slot array of loaders, or null in the object slot, and set the ids directly or from a
 * three-bit field.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class ConstraintSetLoader {
    public final Object construct;
    public int styleResId;
    public int layoutResId;
    public androidx.constraintlayout.widget.ConstraintSet constraintSet;

    public ConstraintSetLoader(int style, byte[] bytes, int layout) {
        this.construct = bytes;
        this.styleResId = style;
        this.layoutResId = layout;
    }

    public ConstraintSetLoader() {
        this.styleResId = 0;
        this.construct = new ConstraintSetLoader[256];
        this.layoutResId = 0;
    }

    public ConstraintSetLoader(int i, int flags) {
        construct = null;
        styleResId = i;
        // the low three bits hold the value, zero stands for eight
        int bits = flags & 7;
        // For example, flags 0x0B gives bits 3 and so 3, while flags 8 gives bits 0 and so 8,
        // which keeps the result in the range 1 to 8.
        layoutResId = bits == 0 ? 8 : bits;
    }

    public ConstraintSetLoader(Context context, XmlResourceParser xmlResourceParser) {
        // -1 is the fallback that getResourceId returns when the layout attribute is not a
        // resource; styleResId keeps Java's default of 0 unless its attribute is present.
        layoutResId = -1;
        construct = new ArrayList();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), androidx.constraintlayout.widget.R.styleable.State);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                styleResId = obtainStyledAttributes.getResourceId(index, styleResId);
            } else if (index == 1) {
                layoutResId = obtainStyledAttributes.getResourceId(index, layoutResId);
                // Only references whose type name is "layout" are inflated; other types leave
                // constraintSet null. The inflated root is cast to ConstraintLayout, so a layout
                // with any other root view throws ClassCastException.
                String t = context.getResources().getResourceTypeName(layoutResId);
                context.getResources().getResourceName(layoutResId);
                if ("layout".equals(t)) {
                    constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                    constraintSet.clone((ConstraintLayout) LayoutInflater.from(context).inflate(layoutResId, null));
                }
            }
        }
        // The TypedArray is recycled only after the loop has read every index, and it must not be
        // touched afterwards.
        obtainStyledAttributes.recycle();
    }
}
