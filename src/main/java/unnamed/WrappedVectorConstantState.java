/*
 * Drawable constant state that forwards theme and configuration queries to a wrapped state. Each
 * newDrawable variant builds a fresh WrappedVectorDrawable around a VectorDrawable made by the
 * wrapped state from the same resources and theme. Every call returns a new wrapper, so drawables
 * created from one state never share a wrapper object.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class WrappedVectorConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState wrappedState;

    public WrappedVectorConstantState(Drawable.ConstantState constantState) {
        this.wrappedState = constantState;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final boolean canApplyTheme() {
        return this.wrappedState.canApplyTheme();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        return this.wrappedState.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        WrappedVectorDrawable wrappedVectorDrawable = new WrappedVectorDrawable();
        // The wrapped state must produce a VectorDrawable, or this cast throws ClassCastException.
        wrappedVectorDrawable.vectorDrawable = (VectorDrawable) this.wrappedState.newDrawable();
        return wrappedVectorDrawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        WrappedVectorDrawable wrappedVectorDrawable = new WrappedVectorDrawable();
        // The caller's resources are passed through, so the inner drawable is created with them.
        wrappedVectorDrawable.vectorDrawable = (VectorDrawable) this.wrappedState.newDrawable(resources);
        return wrappedVectorDrawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        WrappedVectorDrawable wrappedVectorDrawable = new WrappedVectorDrawable();
        // Resources and theme are both forwarded to the wrapped state when it creates the inner
        // drawable.
        wrappedVectorDrawable.vectorDrawable = (VectorDrawable) this.wrappedState.newDrawable(resources, theme);
        return wrappedVectorDrawable;
    }
}
