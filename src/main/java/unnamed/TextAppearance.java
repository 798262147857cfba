/*
 * Reads a text appearance style into fields and applies it to a TextPaint. It resolves the
 * typeface from a font resource, then a family name, then a generic face picked by typefaceIndex.
 * typeface and fontLoaded are mutable state shared by the methods below. getFont loads at most
 * once, fetchFont starts an asynchronous load when the font is not cached, and updateMeasureState
 * applies a fallback right away before fetching. Size, colors, shadow, letter spacing and
 * synthetic bold or italic are written onto the paint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.gd.beapulse.R;

public final class TextAppearance {
    public Typeface typeface;
    public final String fontFamily;
    public final int typefaceIndex;
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public float textSize;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final int textStyle;
    public final int fontResId;
    public boolean fontLoaded = false;

    public TextAppearance(Context context, int i) {
        // The attribute indices below are positions in R.styleable.TextAppearance, not
        // attribute ids.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.TextAppearance);
        // The text size defaults to 0 and typefaceIndex defaults to 1, which ensureTypeface maps
        // to sans serif. The colors at indices 4 and 5 are read and then discarded.
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = TypefaceApplier.getColorStateList(context, obtainStyledAttributes, 3);
        TypefaceApplier.getColorStateList(context, obtainStyledAttributes, 4);
        TypefaceApplier.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.typefaceIndex = obtainStyledAttributes.getInt(1, 1);
        // Use the app's fontFamily, or android:fontFamily (index 10) when it is not set.
        int fontIndex = R.styleable.TextAppearance_fontFamily;
        if (!obtainStyledAttributes.hasValue(fontIndex)) {
            fontIndex = 10;
        }
        this.fontResId = obtainStyledAttributes.getResourceId(fontIndex, 0);
        this.fontFamily = obtainStyledAttributes.getString(fontIndex);
        // The all-caps value is read but not stored.
        obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = TypefaceApplier.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        obtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
        // The presence of letter spacing is recorded separately, so applyTextAppearance overrides
        // the paint's spacing only when the style sets it.
        this.hasLetterSpacing = obtainStyledAttributes.hasValue(0);
        this.letterSpacing = obtainStyledAttributes.getFloat(0, 0.0f);
        obtainStyledAttributes.recycle();
    }

    public final void ensureTypeface() {
        int i = this.textStyle;
        Typeface create;
        // A typeface that is already set is kept. Otherwise the family name, when present, is
        // tried first.
        if (this.typeface == null) {
            String str = this.fontFamily;
            if (str != null) {
                create = Typeface.create(str, i);
                this.typeface = create;
            }
        }
        if (this.typeface == null) {
            Typeface typeface;
            switch (this.typefaceIndex) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    this.typeface = typeface;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    this.typeface = typeface;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    this.typeface = typeface;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    this.typeface = typeface;
                    break;
            }
            // The generic face chosen above is replaced by a variant carrying textStyle.
            this.typeface = Typeface.create(typeface, i);
        }
    }

    public final Typeface getFont(Context context) {
        // Once fontLoaded is set, the cached typeface is returned without another resource lookup.
        if (this.fontLoaded) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                this.typeface = androidx.core.content.res.ResourcesCompat.getFont(context, this.fontResId);
                Typeface typeface = this.typeface;
                if (typeface != null) {
                    this.typeface = Typeface.create(typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            } catch (Exception e2) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e2);
            }
        }
        ensureTypeface();
        this.fontLoaded = true;
        return this.typeface;
    }

    public final void fetchFont(Context context, FontCallback fontCallback) {
        if (hasFontResource(context)) {
            getFont(context);
        } else {
            ensureTypeface();
        }
        // fontResId 0 means there is no resource to fetch, so the current typeface counts as
        // final.
        if (this.fontResId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            // The callback gets the typeface immediately, with the flag set to true.
            fontCallback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            androidx.core.content.res.ResourcesCompat.FontCallback adapter = new FontCallbackAdapter(this, fontCallback);
            if (context.isRestricted()) {
                // A restricted context reports failure code -4 through the adapter instead of
                // starting a load.
                adapter.callbackFailAsync(-4, null);
            } else {
                androidx.core.content.res.ResourcesCompat.getFont(context, this.fontResId, adapter, null);
            }
        } catch (Resources.NotFoundException e) {
            // A synchronous failure marks the font as loaded, so later calls stop retrying. It
            // reports code 1 for a missing resource and -3 for any other error.
            this.fontLoaded = true;
            fontCallback.onFontRetrievalFailed(1);
        } catch (Exception e2) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e2);
            this.fontLoaded = true;
            fontCallback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Looks the font up in the cache only and reports whether a font came back without starting
     * a load.
     */
    public final boolean hasFontResource(Context context) {
        Typeface typeface = null;
        int i = this.fontResId;
        // Returns false without a lookup when fontResId is 0 or the context is restricted.
        if (i != 0) {
            if (!context.isRestricted()) {
                typeface = androidx.core.content.res.ResourcesCompat.getCachedFont(context, i);
            }
        }
        return typeface != null;
    }

    public void updateDrawState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        updateMeasureState(context, textPaint, fontCallback);
        ColorStateList textColors = this.textColor;
        // Without a text color the paint becomes opaque black (0xFF000000). Without a shadow color
        // the shadow color is 0, which is fully transparent.
        textPaint.setColor(textColors != null ? textColors.getColorForState(textPaint.drawableState, textColors.getDefaultColor()) : -16777216);
        ColorStateList colorStateList = this.shadowColor;
        int defaultColor = colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : 0;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, defaultColor);
    }

    public void updateMeasureState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        // With a cached font the appearance is applied synchronously. Otherwise the fallback
        // typeface is applied now, and fetchFont is started with a callback that carries this
        // context and paint.
        if (hasFontResource(context)) {
            applyTextAppearance(context, textPaint, getFont(context));
            return;
        }
        ensureTypeface();
        applyTextAppearance(context, textPaint, this.typeface);
        fetchFont(context, new FontResourceCallback(this, context, textPaint, fontCallback));
    }

    public final void applyTextAppearance(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface adjusted = FontInitializer.adjustTypeface(context.getResources().getConfiguration(), typeface);
        // A null from adjustTypeface keeps the given typeface.
        if (adjusted != null) {
            typeface = adjusted;
        }
        textPaint.setTypeface(typeface);
        // Only style bits missing from the typeface are synthesized. For example, textStyle 3 with
        // a bold typeface (style 1) leaves 2, so the paint gets a -0.25 skew but no fake bold.
        int style = this.textStyle & (~typeface.getStyle());
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
