/*
 * Stand-in for HwDotsPageIndicatorInteractor of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwdotspageindicator.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwdotspageindicator.widget;

public class HwDotsPageIndicatorInteractor {
    public static class OnGestureListener {
        public void onDragging(float a0, int a1, int a2) {
        }
        public void onLongPress(int a0) {
        }
        public void onOverDrag(float a0) {
        }
    }

}
