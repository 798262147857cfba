/*
 * Stacks a NotchedBottomBar and a BottomNavigationView from an inflated layout and forwards
 * styling attributes, menu, selection and listeners to them. Attributes go through the bar's
 * setters while it is not yet laid out, so they only store values, and the bar builds its geometry
 * on its first size change. The tab bar's height is then set to the bar height rather than the
 * full view height.
 */
package com.example.feature.navbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.gd.beapulse.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener;
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener;

import unnamed.NotchedStyleables;

public class NotchedNavBar extends FrameLayout {
    public final NotchedBottomBar notchedBar;
    public final BottomNavigationView tabBar;

    public NotchedNavBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Passing attachToRoot true adds the layout's views under this frame, so the lookups below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.nbb_view_notched_nav_bar, this, true);

        notchedBar = findViewById(R.id.nbb_notched_bar);
        tabBar = findViewById(R.id.nbb_tab_bar);

        // NAV_BAR indices differ from the bar's own: here 6 is a menu resource and 7 is the side
        // radius. Each value is applied only when present, so the bar otherwise keeps its resource
        // defaults.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, NotchedStyleables.NAV_BAR, 0, 0);

            try {
                if (typedArray.hasValue(0))
                    notchedBar.setBarColor(typedArray.getColor(0, notchedBar.getBarColor()));

                if (typedArray.hasValue(1))
                    notchedBar.setBarHeight(typedArray.getDimension(1, 0f));

                if (typedArray.hasValue(2))
                    notchedBar.setBulgeHeight(typedArray.getDimension(2, 0f));

                if (typedArray.hasValue(4))
                    notchedBar.setButtonRadius(typedArray.getDimension(4, 0f));

                if (typedArray.hasValue(7))
                    notchedBar.setSideRadius(typedArray.getDimension(7, 0f));

                if (typedArray.hasValue(5))
                    notchedBar.setCollarGap(typedArray.getDimension(5, 0f));

                if (typedArray.hasValue(3))
                    notchedBar.setButtonColor(typedArray.getColor(3, 0xFF1B3FBE));

                // A menu attribute replaces the layout's menu; clearing first keeps items from
                // being appended to existing ones.
                int menuResId = typedArray.getResourceId(6, 0);
                if (menuResId != 0) {
                    tabBar.getMenu().clear();
                    tabBar.inflateMenu(menuResId);
                }
            } finally {
                typedArray.recycle();
            }
        }

        // Runs after the attributes so a custom bar height is used; the cast expects FrameLayout
        // params, and rounding turns the float height into whole pixels.
        FrameLayout.LayoutParams notchedBarParams = (FrameLayout.LayoutParams) tabBar.getLayoutParams();
        if (notchedBarParams != null) {
            notchedBarParams.height = Math.round(notchedBar.getBarHeight());
            tabBar.setLayoutParams(notchedBarParams);
        }
    }

    public Menu getMenu() {
        return tabBar.getMenu();
    }

    public int getSelectedItemId() {
        return tabBar.getSelectedItemId();
    }

    public BottomNavigationView getTabBar() {
        return tabBar;
    }

    public NotchedBottomBar getNotchedBar() {
        return notchedBar;
    }

    public void setSelectedItemId(@IdRes int itemId) {
        tabBar.setSelectedItemId(itemId);
    }

    /**
     * Clicks arrive only from taps inside the centre button, because the bar's onTouchEvent calls
     * performClick only there.
     */
    public void setOnCenterClickListener(@Nullable View.OnClickListener listener) {
        notchedBar.setOnClickListener(listener);
    }

    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        tabBar.setOnItemSelectedListener(listener);
    }

    public void setOnItemReselectedListener(@Nullable OnItemReselectedListener listener) {
        tabBar.setOnItemReselectedListener(listener);
    }
}
