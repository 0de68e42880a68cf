/*
 * Stand-in for HwBottomNavigationView of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwbottomnavigationview.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The bar shows one text item for each menu
 * entry, keeps the checked item and tells its listeners when an item is selected, unselected, reselected or tapped twice.
 */
package com.huawei.uikit.phone.hwbottomnavigationview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class HwBottomNavigationView extends LinearLayout {
    private final Menu menu;

    private BottomNavListener bottomNavListener;

    private DoubleTapListener doubleTapListener;

    private int checkedIndex = -1;

    /**
     * Two taps on the checked item within this many milliseconds are a double tap.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300L;

    private long lastTapTime;

    public HwBottomNavigationView(Context context) {
        this(context, null);
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
    }

    /**
     * Listener of the items' selection.
     */
    public interface BottomNavListener {
        void onBottomNavItemReselected(MenuItem item, int position);

        void onBottomNavItemSelected(MenuItem item, int position);

        void onBottomNavItemUnselected(MenuItem item, int position);
    }

    /**
     * Listener of an item tapped twice.
     */
    public interface DoubleTapListener {
        void onDoubleTap(MenuItem item, int position);
    }

    public void setBottomNavListener(BottomNavListener listener) {
        bottomNavListener = listener;
    }

    public void setDoubleTapListener(DoubleTapListener listener) {
        doubleTapListener = listener;
    }

    /**
     * Adds an item with its title and icon at the end of the bar.
     *
     * @param title the item's title
     * @param icon the item's icon, may be null
     * @return true
     */
    public boolean addMenu(CharSequence title, Drawable icon) {
        MenuItem item = menu.add(title);
        item.setIcon(icon);
        final int position = menu.size() - 1;
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        view.setOnClickListener(v -> setItemChecked(position));
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return true;
    }

    /**
     * Checks the item at the position: the listener hears the unselected and selected items, or the
     * reselected one when it was checked already.
     *
     * @param position the item's position
     */
    public void setItemChecked(int position) {
        if (position < 0 || position >= menu.size()) {
            return;
        }
        MenuItem item = menu.getItem(position);
        if (position == checkedIndex) {
            if (bottomNavListener != null) {
                bottomNavListener.onBottomNavItemReselected(item, position);
            }
            long now = SystemClock.uptimeMillis();
            if (doubleTapListener != null && now - lastTapTime < DOUBLE_TAP_TIMEOUT) {
                doubleTapListener.onDoubleTap(item, position);
            }
            lastTapTime = now;
            return;
        }
        lastTapTime = SystemClock.uptimeMillis();
        int old = checkedIndex;
        checkedIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
        }
        if (bottomNavListener != null) {
            if (old >= 0) {
                bottomNavListener.onBottomNavItemUnselected(menu.getItem(old), old);
            }
            bottomNavListener.onBottomNavItemSelected(item, position);
        }
    }

    public Menu getMenu() {
        return menu;
    }
}
