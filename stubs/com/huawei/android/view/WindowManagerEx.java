/*
 * Stand-in for WindowManagerEx of EMUI framework ext com.huawei.android.* (com.huawei.android.view), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.view;

public class WindowManagerEx {
    public static class LayoutParamsEx {
        private final android.view.WindowManager.LayoutParams params;

        public LayoutParamsEx(android.view.WindowManager.LayoutParams params) {
            this.params = params;
        }

        public void setDisplaySideMode(int mode) {
        }

        /** A plain device has no side region. */
        public static DisplaySideRegionEx getDisplaySideRegion(android.view.WindowInsets insets) {
            return null;
        }
    }

}
