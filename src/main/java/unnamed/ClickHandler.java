/*
 * A single click listener whose action is chosen by `type`, with `data` holding the object that
 * case works on. Each type must therefore be paired with data of the matching class, or the cast
 * fails on the first click. Cases 0 to 5 cover an action target, dialog buttons,
 * cancel-on-outside-touch for a dialog, a calendar mode toggle, a bottom navigation item and a
 * time picker selection. Any other type collapses a toolbar's expanded action view, and every case
 * returns right after its work.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.gd.beapulse.R;
import com.google.android.material.datepicker.MaterialCalendar;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the case in onClick; any value other than 0 to 5 falls to the default toolbar case.
     */
    public final int type;
    public final Object data;

    public ClickHandler(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((ActionTarget) data).perform();
                return;
            case 1:
                DialogController dlg = (DialogController) data;
                Message m = null;
                if (
                        view == dlg.positiveButton
                                && dlg.positiveMessage != null
                ) {
                    // A copy is sent so the stored message can be sent again on a later click,
                    // because a Message is recycled once it has been delivered.
                    m = Message.obtain(dlg.positiveMessage);
                } else if (
                        view == dlg.negativeButton
                                && dlg.negativeMessage != null
                ) {
                    m = Message.obtain(dlg.negativeMessage);
                } else if (
                        view == dlg.neutralButton
                                && dlg.neutralMessage != null
                ) {
                    m = Message.obtain(dlg.neutralMessage);
                }

                if (m != null) {
                    m.sendToTarget();
                }

                // Sent on every click in this case, even when the view matched no button or its
                // message was null, and always after the button's own message.
                dlg.handler.obtainMessage(1, dlg.dialog).sendToTarget();
                return;
            case 2:
                // Read windowCloseOnTouchOutside from the theme only once.
                AddMetricDialog fd = (AddMetricDialog) data;
                // Nothing happens unless the dialog is both cancelable and showing.
                if (fd.cancelable && fd.isShowing()) {
                    if (!fd.canceledOnTouchOutsideSet) {
                        TypedArray a = fd.getContext().obtainStyledAttributes(new int[] {
                                android.R.attr.windowCloseOnTouchOutside
                        });
                        // Defaults to true when the theme does not set the attribute, so a dialog
                        // cancels on outside touch unless the theme turns it off.
                        fd.canceledOnTouchOutside = a.getBoolean(0, true);
                        a.recycle();
                        fd.canceledOnTouchOutsideSet = true;
                    }
                    if (fd.canceledOnTouchOutside) {
                        fd.cancel();
                    }
                }
                return;
            case 3:
                MaterialCalendar mc = (MaterialCalendar) data;
                // Swaps between 2 and 1; any other value is left unchanged.
                if (mc.a0 == 2) {
                    mc.W(1);
                } else if (mc.a0 == 1) {
                    mc.W(2);
                }
                return;
            case 4:
                // The clicked view itself must be the item view, so this listener only works when
                // set on a MenuItemView.
                MenuItemView itemView = (MenuItemView) view;
                MenuItemEntry itemData = itemView.getItemData();
                BottomNavMenuView menuView = (BottomNavMenuView) data;
                // When the menu does not perform the item's action, the item is marked checked
                // directly.
                if (!menuView.menu.performItemAction(itemData, menuView.presenter, 0)) {
                    itemData.setChecked(true);
                }
                return;
            case 5:
                com.google.android.material.timepicker.g g = (com.google.android.material.timepicker.g) data;
                // Passes the Integer stored on the clicked view under the selection_type tag.
                g.c((Integer) view.getTag(R.id.selection_type));
                return;
            default:
                Toolbar tb = (Toolbar) data;
                MenuItemEntry item = null;
                ExpandedItemPresenter presenter = tb.L;
                // A missing presenter or no current item makes this case do nothing.
                if (presenter != null) item = presenter.currentItem;
                if (item != null) item.collapseActionView();
                return;
        }
    }

}
