package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ct {
    public int a;
    public final Object c;
    public final Object b;

    public ct(RecyclerView.LayoutManager layoutManager) {
        // Integer.MIN_VALUE is an unset marker.
        this.a = Integer.MIN_VALUE;
        this.c = new Rect();
        this.b = layoutManager;
    }

    public abstract int b(View view);

    public abstract int c(View view);

    public abstract int d(View view);

    public abstract int e(View view);

    public abstract int f();

    public abstract int g();

    public abstract int h();

    public abstract int i();

    public abstract int j();

    public abstract int k();

    public abstract int l();

    public abstract int m(View view);

    public abstract int n(View view);

    public abstract void o(int i);

    public ct(FontLoader fontLoader) {
        this.a = 0;
        this.c = new StateStore();
        this.b = fontLoader;
    }

    public static ct a(RecyclerView.LayoutManager layoutManager, int orientation) {
        // Only orientations 0 and 1 are valid.
        if (orientation != 0) {
            if (orientation == 1) {
                return new AxisHelper(layoutManager, 1);
            }
            KeyFormat.fail("invalid orientation");
            return null;
        }
        return new AxisHelper(layoutManager, 0);
    }
}
