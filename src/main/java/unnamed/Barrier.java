/*
 * Configures a constraint-layout barrier helper. Margin and gone-widget settings pass straight to
 * a core Barrier object created in the constructor. The type is stored here and only resolved
 * against the layout direction in resolveRtl, which then pushes it to a core barrier widget.
 */
package unnamed;

import android.content.Context;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintHelper;

/**
 * 屏障 — 可设置 type、margin 以及是否允许 GONE 控件。
 */
public final class Barrier extends ConstraintHelper {

    public androidx.constraintlayout.core.widgets.Barrier barrierParams;

    public int type;

    public boolean getAllowsGoneWidget() {
        return barrierParams.getAllowsGoneWidget();
    }

    public int getMargin() {
        return barrierParams.getMargin();
    }

    public int getType() {
        return type;
    }

    @Override
    public final void resolveRtl(ConstraintWidget child, boolean isRtl) {
        // 按布局方向把 type 5 / 6 换成 0 / 1
        int constraintType = type;
        // In RTL, 5 becomes 1 and 6 becomes 0; in LTR, 5 becomes 0 and 6 becomes 1; any other type
        // passes through unchanged.
        if (isRtl) {
            if (constraintType == 5) {
                constraintType = 1;
            } else if (constraintType == 6) {
                constraintType = 0;
            }
        } else if (constraintType == 5) {
            constraintType = 0;
        } else if (constraintType == 6) {
            constraintType = 1;
        }

        // Only a core Barrier child gets the type; any other widget is left untouched.
        if (child instanceof androidx.constraintlayout.core.widgets.Barrier) {
            ((androidx.constraintlayout.core.widgets.Barrier) child).setBarrierType(constraintType);
        }
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        barrierParams.setAllowsGoneWidget(allowsGoneWidget);
    }

    public void setDpMargin(int margin) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds dp to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
        setMargin((int) (margin * density + 0.5f));
    }

    public void setMargin(int margin) {
        barrierParams.setMargin(margin);
    }

    /**
     * Only stores the value; it reaches a widget on the next resolveRtl call.
     */
    public void setType(int type) {
        this.type = type;
    }

    public Barrier(Context context) {
        super(context);
        barrierParams = new androidx.constraintlayout.core.widgets.Barrier();
    }
}
