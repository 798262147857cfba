/*
 * Abstract horizontal scroll view that also listens for AdapterView item selection, for subclasses
 * to complete.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

/**
 * 水平滚动视图选择器基类
 */
public abstract class SelectorScrollView extends HorizontalScrollView
        implements AdapterView.OnItemSelectedListener
{
    protected SelectorScrollView() {
        super(null);
    }
}
