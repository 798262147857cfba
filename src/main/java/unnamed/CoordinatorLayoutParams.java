/*
 * Holds per-child settings for a CoordinatorLayout: gravity, anchor, keyline, inset edges and an
 * optional Behavior. The XML constructor reads these from styled attributes. When a behavior class
 * name is present, it resolves the name to a full class name, finds the constructor in a
 * per-thread cache or adds it, and instantiates the behavior with the same context and attrs. The
 * other constructors only pass their argument to the superclass and allocate the anchor rectangle,
 * so the coordinator fields keep their field defaults. isFlagSet exposes the runtime flags
 * didBlockInteraction and didAcceptNestedScroll.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * CoordinatorLayout 子视图的布局参数，可从 XML 读取并实例化 Behavior。
 */
public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

    public boolean hasBehaviorAttr = false;
    public CoordinatorBehavior behavior;
    public boolean didBlockInteraction;
    public boolean didAcceptNestedScroll;
    public View anchorView;

    /**
     * Allocated in every constructor, so it is never null and is reused for the object's whole
     * life.
     */
    public final Rect anchorRect;
    public int gravity = Gravity.NO_GRAVITY;
    /**
     * -1 means no keyline; the XML constructor uses the same -1 when the attribute is absent.
     */
    public int keyline = -1;
    public int anchorGravity = Gravity.NO_GRAVITY;
    public int anchorId = View.NO_ID;
    public int insetEdge = Gravity.NO_GRAVITY;
    public int dodgeInsetEdges = Gravity.NO_GRAVITY;
    public int insetOffsetX;
    public int insetOffsetY;
    public View dodgeView;

    public CoordinatorLayoutParams(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        anchorRect = new Rect();
        final TypedArray tArr = context.obtainStyledAttributes(
                attrs, StyleableArrays.coordinatorLayoutLayout);
        // Each index is read into the field it is assigned to, defaulting to 0, or to -1 for the
        // anchor id and keyline, when the attribute is missing.
        gravity = tArr.getInteger(0, 0);
        anchorId = tArr.getResourceId(1, -1);
        keyline = tArr.getInteger(6, -1);
        anchorGravity = tArr.getInteger(2, 0);
        insetEdge = tArr.getInt(5, 0);
        dodgeInsetEdges = tArr.getInt(4, 0);
        // A behavior is resolved only when the attribute exists; an empty name leaves behavior
        // null.
        hasBehaviorAttr = tArr.hasValue(3);
        if (hasBehaviorAttr) {
            String name = tArr.getString(3);
            CoordinatorBehavior parsed = null;
            if (!TextUtils.isEmpty(name)) {
                // 以 "." 开头的类名相对于应用包名，不含 "." 的相对于控件包名
                if (name.startsWith(".")) {
                    // For example, with package name app.x, ".Foo" becomes "app.x.Foo"; a name
                    // containing a dot elsewhere is used unchanged.
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        name = widgetPackage + "." + name;
                    }
                }
                try {
                    // Constructors are cached per thread under the full class name, so inflating
                    // the same behavior again skips the class lookup.
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // Loaded through the context's class loader without initializing the
                        // class; the class must have a public constructor matching
                        // CONSTRUCTOR_PARAMS.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (CoordinatorBehavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // Any failure in lookup or instantiation goes to ErrorHelper.rethrow, with the
                    // full class name in the message.
                    ErrorHelper.rethrow("Could not inflate Behavior subclass ".concat(name), e);
                    throw null;
                }
            }
            behavior = parsed;
        }
        tArr.recycle();
        if (behavior != null) {
            // Called only after every attribute is read and the array recycled, so the behavior
            // sees fully populated params.
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams() {
        super(-2, -2);
        anchorRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        anchorRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
        anchorRect = new Rect();
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        super(p);
        anchorRect = new Rect();
    }

    /**
     * Flag 0 maps to didBlockInteraction and 1 to didAcceptNestedScroll; any other value returns
     * false instead of throwing.
     */
    public boolean isFlagSet(int flag) {
        return switch (flag) {
            case 0 -> didBlockInteraction;
            case 1 -> didAcceptNestedScroll;
            default -> false;
        };
    }
}
