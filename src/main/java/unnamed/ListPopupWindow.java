/*
 * Shows an adapter-backed drop-down list in a popup window anchored to a view. The constructor
 * reads offsets, anchor overlap and background from style attributes. show() lazily builds the
 * DropDownListView and measures its content to size the popup. It then either updates a popup that
 * is already showing or shows it as a drop-down at the anchor. setAdapter keeps a data-set
 * observer registered on the current adapter, and dismiss() drops the list so that the next show()
 * builds a new one.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * Call setAdapter and set anchorView before show(), because show() binds the adapter to a new list
 * and reads the anchor's width, attachment and position.
 */
public class ListPopupWindow implements ListPopup {
    public ListAdapter adapter;
    public DropDownListView dropDownList;
    public boolean overlapAnchor;
    public boolean overlapAnchorSet;
    public PopupDataSetObserver popupDataObserver;
    public View anchorView;
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    public Rect epicenterBounds;
    public boolean modal;
    /**
     * Fixed at -2 (wrap content), so the popup height in show() comes from the measured list
     * height.
     */
    public final int dropDownHeight;
    /**
     * -1 matches the screen width, -2 takes the anchor's width when shown, and any other value is
     * a pixel width that setContentWidth can fill in including background padding.
     */
    public int dropDownWidth;
    public final int windowLayoutType;
    public int dropDownGravity;
    public final int maxHeight;
    /**
     * Only referenced here to be removed from the handler in dismiss().
     */
    public final PopupTask hideRunnable;
    public final PopupTouchInterceptor touchInterceptor;
    public final PopupScrollListener scrollListener;
    /**
     * Posted to the main-thread handler after each first show of a non-modal popup.
     */
    public final PopupTask showRunnable;
    public final Rect tempRect;
    public final Context context;
    public final Handler handler;
    public int horizontalOffset;
    public int verticalOffset;
    /**
     * True once a vertical offset came from the style or from setVerticalOffset; until then show()
     * replaces verticalOffset with the negated top padding of the background.
     */
    public boolean verticalOffsetSet;
    public final AppPopupWindow popup;

    /**
     * n is used as the default style attribute both for reading the attributes and for building
     * the AppPopupWindow, so both follow the same theme style.
     */
    public ListPopupWindow(final Context context, final AttributeSet set, final int n, final int n2) {
        this.dropDownHeight = -2;
        this.dropDownWidth = -2;
        this.windowLayoutType = 1002;
        this.dropDownGravity = 0;
        this.maxHeight = Integer.MAX_VALUE;
        this.hideRunnable = new PopupTask(this, 1);
        this.touchInterceptor = new PopupTouchInterceptor(0, this);
        this.scrollListener = new PopupScrollListener(this);
        this.showRunnable = new PopupTask(this, 0);
        this.tempRect = new Rect();
        this.context = context;
        this.handler = new Handler(context.getMainLooper());
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, PopupStyleable.LIST_POPUP_WINDOW, n, 0);
        this.horizontalOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        this.verticalOffset = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        // A styled offset of 0 cannot be told apart from a missing one, so only a non-zero value
        // marks the offset as set.
        if (this.verticalOffset != 0) {
            this.verticalOffsetSet = true;
        }
        obtainStyledAttributes.recycle();
        final AppPopupWindow popup = new AppPopupWindow(context, set, n, 0);
        final TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(set, PopupStyleable.POPUP_WINDOW, n, 0);
        // The overlap flag is applied only when the style defines it, leaving the popup's own
        // default otherwise.
        if (obtainStyledAttributes2.hasValue(2)) {
            PopupWindowCompat.setOverlapAnchor(popup, obtainStyledAttributes2.getBoolean(2, false));
        }
        int resourceId;
        Drawable background;
        // A background given as a resource id is loaded through TypefaceApplier.getDrawable;
        // otherwise the attribute is read directly as a drawable, which may be null.
        if (obtainStyledAttributes2.hasValue(0) && (resourceId = obtainStyledAttributes2.getResourceId(0, 0)) != 0) {
            background = TypefaceApplier.getDrawable(context, resourceId);
        }
        else {
            background = obtainStyledAttributes2.getDrawable(0);
        }
        popup.setBackgroundDrawable(background);
        obtainStyledAttributes2.recycle();
        (this.popup = popup).setInputMethodMode(1);
    }

    @Override
    public final void show() {
        final DropDownListView currentList = this.dropDownList;
        final Context context = this.context;
        final PopupWindow popup = this.popup;
        // The list is created only when none exists, passing !modal as its flag, and is wired to
        // the adapter, click listener and scroll listener before it becomes the content view.
        if (currentList == null) {
            (this.dropDownList = this.createDropDownListView(context, !this.modal)).setAdapter(this.adapter);
            this.dropDownList.setOnItemClickListener(this.itemClickListener);
            this.dropDownList.setFocusable(true);
            this.dropDownList.setFocusableInTouchMode(true);
            this.dropDownList.setOnItemSelectedListener(new PopupItemSelectedListener(this));
            this.dropDownList.setOnScrollListener(this.scrollListener);
            // A caller-supplied selection listener replaces the internal PopupItemSelectedListener
            // that was just installed.
            final AdapterView.OnItemSelectedListener itemSelectedListener = this.itemSelectedListener;
            if (itemSelectedListener != null) {
                this.dropDownList.setOnItemSelectedListener(itemSelectedListener);
            }
            popup.setContentView(this.dropDownList);
        }
        else {
            final ViewGroup viewGroup = (ViewGroup) popup.getContentView();
        }
        final Drawable background = popup.getBackground();
        final Rect tempRect = this.tempRect;
        int padding;
        // The background's top and bottom padding are added to the list height. For example, top 8
        // and bottom 12 give padding 20, and an unset vertical offset becomes -8 so the list lines
        // up with the anchor despite the padding.
        if (background != null) {
            background.getPadding(tempRect);
            final int top = tempRect.top;
            padding = tempRect.bottom + top;
            if (!this.verticalOffsetSet) {
                this.verticalOffset = -top;
            }
        }
        else {
            tempRect.setEmpty();
            padding = 0;
        }
        final boolean ignoreBottomDecorations = popup.getInputMethodMode() == 2;
        // The space the list may use below or above the anchor bounds the measured content height.
        final int availableHeight = PopupAnchorPositioner.getMaxAvailableHeight(popup, this.anchorView, this.verticalOffset, ignoreBottomDecorations);
        int height = this.dropDownHeight;
        int listHeight;
        if (height == -1) {
            listHeight = availableHeight + padding;
        }
        else {
            final int width = this.dropDownWidth;
            // Width -2 measures AT_MOST the screen width minus the background's left and right
            // padding, -1 measures EXACTLY that width, and any other value measures EXACTLY
            // itself. For example, a 1080-pixel screen with 10 and 10 padding gives 1060.
            final int widthSpec = width != -2
                    ? width != -1 ? View.MeasureSpec.makeMeasureSpec(width, 1073741824)
                    : View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels - (tempRect.left + tempRect.right), 1073741824)
                    : View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels - (tempRect.left + tempRect.right), Integer.MIN_VALUE);
            final int contentHeight = this.dropDownList.measureHeightOfChildren(widthSpec, availableHeight);
            int extra;
            // List and background padding are added only when the children have height, so an
            // empty list gives a height of 0.
            if (contentHeight > 0) {
                final int paddingTop = this.dropDownList.getPaddingTop();
                extra = this.dropDownList.getPaddingBottom() + paddingTop + padding;
            }
            else {
                extra = 0;
            }
            listHeight = contentHeight + extra;
        }
        final boolean noInputMethod = popup.getInputMethodMode() == 2;
        PopupWindowCompat.setWindowLayoutType(popup, this.windowLayoutType);
        // A popup that is already showing is resized in place. If its anchor is no longer
        // attached, nothing is changed.
        if (popup.isShowing()) {
            if (this.anchorView.isAttachedToWindow()) {
                // -2 resolves to the anchor's current width, and -1 stays as match-parent.
                int width = this.dropDownWidth;
                if (width == -1) {
                    width = -1;
                }
                else if (width == -2) {
                    width = this.anchorView.getWidth();
                }
                if (height == -1) {
                    if (noInputMethod) {
                        height = listHeight;
                    }
                    else {
                        height = -1;
                    }
                    final int dropDownWidth = this.dropDownWidth;
                    if (noInputMethod) {
                        popup.setWidth(dropDownWidth == -1 ? -1 : 0);
                        popup.setHeight(0);
                    }
                    else {
                        popup.setWidth(dropDownWidth == -1 ? -1 : 0);
                        popup.setHeight(-1);
                    }
                }
                else if (height == -2) {
                    height = listHeight;
                }
                popup.setOutsideTouchable(true);
                // In PopupWindow.update a -1 width or height keeps the current value, so every
                // negative size is passed as -1.
                popup.update(this.anchorView, this.horizontalOffset, this.verticalOffset, width < 0 ? -1 : width, height < 0 ? -1 : height);
                return;
            }
        }
        else {
            // On first show, -2 width becomes the anchor width and -2 height becomes the measured
            // list height before the popup is sized.
            int width = this.dropDownWidth;
            if (width == -1) {
                width = -1;
            }
            else if (width == -2) {
                width = this.anchorView.getWidth();
            }
            if (height == -1) {
                height = -1;
            }
            else if (height == -2) {
                height = listHeight;
            }
            popup.setWidth(width);
            popup.setHeight(height);
            PopupWindowHelper.setClippedToScreen(popup, true);
            popup.setOutsideTouchable(true);
            popup.setTouchInterceptor(this.touchInterceptor);
            if (this.overlapAnchorSet) {
                PopupWindowCompat.setOverlapAnchor(popup, this.overlapAnchor);
            }
            PopupWindowHelper.setEpicenterBounds(popup, this.epicenterBounds);
            // The popup is shown relative to the anchor with the stored offsets and gravity, then
            // the list selection is cleared with -1.
            popup.showAsDropDown(this.anchorView, this.horizontalOffset, this.verticalOffset, this.dropDownGravity);
            this.dropDownList.setSelection(-1);
            // In touch mode or when not modal, the selection highlight is hidden and the list is
            // laid out again.
            if (!this.modal || this.dropDownList.isInTouchMode()) {
                final DropDownListView dropDownList = this.dropDownList;
                if (dropDownList != null) {
                    dropDownList.setListSelectionHidden(true);
                    dropDownList.requestLayout();
                }
            }
            if (!this.modal) {
                this.handler.post(this.showRunnable);
            }
        }
    }

    public DropDownListView createDropDownListView(final Context context, final boolean b) {
        return new DropDownListView(context, b);
    }

    @Override
    public final boolean isShowing() {
        return this.popup.isShowing();
    }

    public final int getHorizontalOffset() {
        return this.horizontalOffset;
    }

    @Override
    public final void dismiss() {
        // Clearing the content view and dropDownList makes the next show() build a new list; any
        // pending hideRunnable is cancelled.
        this.popup.dismiss();
        this.popup.setContentView(null);
        this.dropDownList = null;
        this.handler.removeCallbacks(this.hideRunnable);
    }

    public final Drawable getBackground() {
        return this.popup.getBackground();
    }

    public final void setBackgroundDrawable(final Drawable backgroundDrawable) {
        this.popup.setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    public final DropDownListView getListView() {
        return this.dropDownList;
    }

    public final void setVerticalOffset(final int verticalOffset) {
        this.verticalOffset = verticalOffset;
        this.verticalOffsetSet = true;
    }

    public final void setHorizontalOffset(final int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    /**
     * Returns 0 until an offset is explicitly set, even after show() has replaced verticalOffset
     * with the background's negated top padding.
     */
    public final int getVerticalOffset() {
        if (!this.verticalOffsetSet) {
            return 0;
        }
        return this.verticalOffset;
    }

    /**
     * The observer is created on the first call. Later calls unregister it from the old adapter
     * before registering it on the new one, and a null adapter leaves it unregistered.
     */
    public void setAdapter(final ListAdapter listAdapter) {
        final PopupDataSetObserver popupDataObserver = this.popupDataObserver;
        if (popupDataObserver == null) {
            this.popupDataObserver = new PopupDataSetObserver(this);
        }
        else {
            final ListAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.unregisterDataSetObserver(popupDataObserver);
            }
        }
        this.adapter = listAdapter;
        if (listAdapter != null) {
            listAdapter.registerDataSetObserver(this.popupDataObserver);
        }
        final AbsListView dropDownList = this.dropDownList;
        if (dropDownList != null) {
            // A list that already exists gets the new adapter at once; otherwise show() binds it
            // when the list is created.
            dropDownList.setAdapter(this.adapter);
        }
    }

    /**
     * The background's horizontal padding is added to the content width. For example, 200 with 16
     * and 16 padding gives a dropDownWidth of 232.
     */
    public final void setContentWidth(final int n) {
        final Drawable background = this.popup.getBackground();
        if (background != null) {
            background.getPadding(this.tempRect);
            this.dropDownWidth = this.tempRect.left + this.tempRect.right + n;
            return;
        }
        this.dropDownWidth = n;
    }
}
