/*
 * Holds the paint and measured size of a piece of text for a Material text-drawable view. The view
 * is held only weakly, so this holder does not keep it reachable. setText measures text with the
 * current paint. setDelegate applies a new TextAppearance to the paint and marks the size as
 * stale, then tells the view to re-read size and state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextStateHolder {
  public WeakReference<com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate> viewRef = new WeakReference<>(null);

  public final TextPaint textPaint;
  public final TextDrawCallback drawableCallback;
  public com.google.android.material.resources.TextAppearance delegate;

  public float textWidth;
  public float textHeight;
  /**
   * True until setText measures, and set true again when a new appearance changes the paint.
   */
  public boolean needsMeasure = true;

  public TextStateHolder(com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate view) {
    this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    this.viewRef = new WeakReference<>(view);
    this.drawableCallback = new TextDrawCallback(1, this);
  }

  public final void setText(String text) {
    if (text == null) {
      textWidth = 0.0f;
    } else {
      TextPaint paint = this.textPaint;
      textWidth = paint.measureText(text, 0, text.length());
    }
    // Height is the ascent of the current font metrics, so text must be measured after any
    // appearance change; null text gives width 0 and height 0.
    textHeight = text != null ? Math.abs(this.textPaint.getFontMetrics().ascent) : 0.0f;
    needsMeasure = false;
  }

  public final void setDelegate(com.google.android.material.resources.TextAppearance delegate, Context context) {
    // Setting the same appearance object again does nothing, which avoids repeated paint updates
    // and view callbacks.
    if (this.delegate != delegate) {
      this.delegate = delegate;
      WeakReference<com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate> ref = this.viewRef;
      if (delegate != null) {
        TextPaint paint = this.textPaint;
        TextDrawCallback callback = this.drawableCallback;
        delegate.updateMeasureState(context, paint, callback);
        com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate view = ref.get();
        if (view != null) {
          // The view's drawable state is copied into the paint before updateDrawState, so
          // state-dependent text colours resolve for the current state.
          int[] state = view.getState();
          paint.drawableState = state;
        }
        delegate.updateDrawState(context, paint, callback);
        needsMeasure = true;
      }
      // The view is notified even when the appearance is cleared to null, though the paint is then
      // left as it was.
      com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate view2 = ref.get();
      if (view2 != null) {
        view2.onTextSizeChange();
        view2.onStateChange(view2.getState());
      }
    }
  }
}
