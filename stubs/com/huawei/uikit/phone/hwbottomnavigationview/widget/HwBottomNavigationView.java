/*
 * Stand-in for HwBottomNavigationView of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwbottomnavigationview.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwbottomnavigationview.widget;

public class HwBottomNavigationView extends android.widget.LinearLayout {
    public HwBottomNavigationView(android.content.Context a0) {
        super(a0);
    }
    public HwBottomNavigationView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwBottomNavigationView(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    public static class BottomNavListener {
        public void onBottomNavItemReselected(android.view.MenuItem a0, int a1) {
        }
        public void onBottomNavItemSelected(android.view.MenuItem a0, int a1) {
        }
        public void onBottomNavItemUnselected(android.view.MenuItem a0, int a1) {
        }
    }

}
