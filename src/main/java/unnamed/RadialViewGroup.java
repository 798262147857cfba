/*
 * Abstract ConstraintLayout that inflates material_radial_view_group into itself, paints a fully
 * rounded white MaterialShapeDrawable background and reads the handle size from styled attributes.
 * Adding or removing a child reposts one shared DeleteAllTask on the view's Handler, so several
 * changes in a row leave only one queued run. Subclasses hook in through onRadialInflated once
 * inflation finishes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gd.beapulse.R;

import java.util.WeakHashMap;

public abstract class RadialViewGroup extends ConstraintLayout {
    public final com.google.android.material.shape.MaterialShapeDrawable background;
    public final DeleteAllTask updateRunnable;
    public int handleSize;

    public RadialViewGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs, R.attr.materialClockStyle);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        this.background = new com.google.android.material.shape.MaterialShapeDrawable();
        // A relative size of 0.5 on all four corners makes each radius half the shorter side,
        // which gives a circle for a square view and a pill shape otherwise.
        final com.google.android.material.shape.RelativeCornerSize cornerSizeModel = new com.google.android.material.shape.RelativeCornerSize(0.5f);
        final com.google.android.material.shape.ShapeAppearanceModel.Builder builder = this.background.getShapeAppearanceModel().toBuilder();
        builder.setTopLeftCornerSize(cornerSizeModel);
        builder.setTopRightCornerSize(cornerSizeModel);
        builder.setBottomRightCornerSize(cornerSizeModel);
        builder.setBottomLeftCornerSize(cornerSizeModel);
        this.background.setShapeAppearanceModel(builder.build());
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        this.background.setFillColor(ColorStateList.valueOf(-1));
        setBackground(this.background);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadialViewGroup,
                R.attr.materialClockStyle, 0);
        // Reads index 0 of the RadialViewGroup styleable, defaulting to 0 px when unset.
        this.handleSize = a.getDimensionPixelSize(0, 0);
        // This is assigned after the inflate call, so addView during inflation sees it still null;
        // getHandler() is also null before attach, so nothing is posted then.
        this.updateRunnable = new DeleteAllTask(28, this);
        // recycle returns the TypedArray to its pool, so it must not be read afterward.
        a.recycle();
    }

    @Override
    public final void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Children without an id (-1) get a generated one, because ConstraintLayout constraints
        // refer to children by id.
        if (child.getId() == -1) {
            child.setId(View.generateViewId());
        }
        final Handler handler = this.getHandler();
        // There is no Handler until the view is attached; a pending run is removed before
        // reposting, so only one update stays queued.
        if (handler != null) {
            handler.removeCallbacks(this.updateRunnable);
            handler.post(this.updateRunnable);
        }
    }

    public abstract void onRadialInflated();

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.onRadialInflated();
    }

    @Override
    public final void onViewRemoved(final View child) {
        super.onViewRemoved(child);
        final Handler handler = this.getHandler();
        // Same coalescing as addView, so removals also trigger one deferred update.
        if (handler != null) {
            handler.removeCallbacks(this.updateRunnable);
            handler.post(this.updateRunnable);
        }
    }

    @Override
    public final void setBackgroundColor(final int color) {
        this.background.setFillColor(ColorStateList.valueOf(color));
    }
}
