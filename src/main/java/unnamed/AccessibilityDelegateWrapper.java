/*
 * Supplies accessibility behaviour for five kinds of target, chosen by the integer type given at
 * construction: 0 an AddMetricDialog, 1 a CheckableImageButton, 2 a MaterialButtonToggleGroup, 3 a
 * MaterialCalendar, and any other value a NavigationMenuItemView. Each override switches on that
 * type and casts target to the matching class, so a target of another class throws
 * ClassCastException there. The node-info branches let originalDelegate fill in the node first and
 * then adjust it. Only type 0 handles an action itself, and only type 1 adds to the event.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.gd.beapulse.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

/**
 * Accessibility delegate whose behaviour depends on the kind of target it serves.
 */
public final class AccessibilityDelegateWrapper extends BaseAccessibilityDelegate {
  /**
   * Selects the branch in each of the three overrides and is fixed for the delegate's life.
   */
  public final int type;
  public final Object target;

  /**
   * @param wrapperType kind of target
   * @param view the object the delegate reports on
   */
  public AccessibilityDelegateWrapper(int wrapperType, Object view) {
    super();
    this.type = wrapperType;
    this.target = view;
  }

  @Override
  public boolean performAccessibilityAction(View v, int action, Bundle b) {
    switch (type) {
      case 0:
        // A dismiss request is consumed only for a cancelable dialog, which is then cancelled. Any
        // other action, or a dismiss on a dialog that is not cancelable, falls through into
        // default and goes to the base delegate.
        if (action == AccessibilityNodeInfo.ACTION_DISMISS && ((AddMetricDialog) target).cancelable) {
          ((AddMetricDialog) target).cancel();
          return true;
        }
      default:
        return super.performAccessibilityAction(v, action, b);
    }

  }

  @Override
  public final void populateAccessibilityNodeInfo(View host, AccessibilityNodeInfoWrapper info) {
    switch (type) {
      case 0: {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        AddMetricDialog dialog = (AddMetricDialog) target;
        // The dismissable flag is set both ways, and ACTION_DISMISS is offered only when
        // cancelable, which matches the check in performAccessibilityAction.
        if (dialog.cancelable) {
          info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
          nodeInfo.setDismissable(true);
        } else {
          nodeInfo.setDismissable(false);
        }
        break;
      }
      case 1: {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        CheckableImageButton button = (CheckableImageButton) target;
        nodeInfo.setCheckable(button.e);
        nodeInfo.setChecked(button.d);
        break;
      }
      case 2: {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        MaterialButtonToggleGroup holder = (MaterialButtonToggleGroup) target;
        // The column index counts only earlier children that are MaterialButtons and pass
        // holder.c. For example, children [button passing c, plain view, button failing c, host]
        // give index 1. It stays -1 when host is not a MaterialButton or is not found among the
        // children.
        int columnIndex = -1;
        if (host instanceof MaterialButton) {
          int visibleButtonIndex = 0;
          for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) == host) {
              columnIndex = visibleButtonIndex;
              break;
            }
            if (holder.getChildAt(i) instanceof MaterialButton
                && holder.c(i)) {
              visibleButtonIndex++;
            }
          }
        }
        boolean selected = ((MaterialButton) host).o;

        // Reports host as one cell in row 0 with row and column spans of 1, not a heading,
        // selected according to its o field.
        AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo =
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                                0, 1, columnIndex, 1, false, selected);
        nodeInfo.setCollectionItemInfo(collectionItemInfo);
        break;
      }
      case 3: {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        MaterialCalendar datePickerDialogFragment = (MaterialCalendar) target;
        // The hint is one of two picker strings, chosen by whether h0 is VISIBLE.
        final String descriptionText =
                   (datePickerDialogFragment.h0.getVisibility() == View.VISIBLE)
                       ? datePickerDialogFragment.n(R.string.mtrl_picker_toggle_to_year_selection)
                       : datePickerDialogFragment.n(R.string.mtrl_picker_toggle_to_day_selection);
        nodeInfo.setHintText(descriptionText);
        break;
      }
      default:
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        NavigationMenuItemView itemView = (NavigationMenuItemView) target;
        nodeInfo.setCheckable(itemView.x);
    }
  }

  @Override
  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    switch (type) {
      case 1:
        super.onInitializeAccessibilityEvent(host, event);
        CheckableImageButton button = (CheckableImageButton) target;
        // Mirrors the checked value set on the node info for type 1, so events and node info
        // report the same state.
        event.setChecked(button.d);
        break;
      default:
        super.onInitializeAccessibilityEvent(host, event);
    }
  }
}
