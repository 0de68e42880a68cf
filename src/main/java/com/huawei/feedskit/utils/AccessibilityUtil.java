/*
 * Helpers for accessibility: one reports whether touch exploration is active, the other shows a
 * short toast placed next to a given view rather than at the default toast position.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;
import com.huawei.hicloud.download.utils.ContextUtils;

public class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    /**
     * check whether the accessibility service is enabled,
     * here the touch explorer function is in the service type
     *
     * @return true if accessibility and touch exploration are both enabled
     */
    public static boolean isAccessibilityEnabled() {
        AccessibilityManager amsManger = (AccessibilityManager)
                ContextUtils.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both flags must be on; a manager that is enabled without touch exploration still gives
        // false.
        return (amsManger != null && amsManger.isEnabled() && amsManger.isTouchExplorationEnabled());
    }

    /**
     * Returns false only when content is null. Otherwise it reads the view's screen position, so
     * the view should already be laid out.
     */
    public static boolean showAccessibilityToast(Context context, View view, CharSequence content) {
        if (content != null) {
            int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
            int windowHeight = context.getResources().getDisplayMetrics().heightPixels;

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int width = view.getWidth();
            int height = view.getHeight();
            Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            // With END gravity the x offset is measured from the right screen edge to the view's
            // center. For example, width 1080, view left 100 and view width 200 give 1080 - 100 -
            // 100 = 880.
            int xOffset = windowWidth - location[0] - width / 2;
            // A view whose top is in the upper half gets the toast at its middle; otherwise the
            // toast sits one and a half heights above its top. For example, height 2000, top 1500
            // and view height 100 give 1500 - 150 = 1350.
            int yOffset = (location[1] < windowHeight / 2) ? (location[1] + height / 2) : (location[1] - height * 3 / 2);
            toast.setGravity(Gravity.TOP | Gravity.END, xOffset, yOffset);
            toast.show();
            return true;
        }
        return false;
    }
}
