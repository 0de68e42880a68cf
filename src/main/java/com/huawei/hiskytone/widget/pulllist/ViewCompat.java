/*
 * Static helpers that pick a View API by the running SDK level. On KITKAT or later they call
 * postOnAnimation and setBackground through the SDK16 holder. On older levels they fall back to
 * postDelayed with a fixed 16 ms delay and the deprecated setBackgroundDrawable. Keeping the newer
 * calls inside the @TargetApi nested class limits that annotation to just those calls.
 */
package com.huawei.hiskytone.widget.pulllist;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
        //Nothing to do here
    }

    public static void postCompat(View view, Runnable r) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SDK16.postOnAnimation(view, r);
        } else {
            view.postDelayed(r, 16);
        }
    }

    /**
     * The suppression covers the deprecated setBackgroundDrawable call on the older-SDK branch.
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable d) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SDK16.setBackground(view, d);
        } else {
            view.setBackgroundDrawable(d);
        }
    }

    /**
     * Version-specific methods for Android SDK &gt;= 11
     */
    @TargetApi(11)
    static final class SDK11 {
        private SDK11() {
        }
    }

    /**
     * Version-specific methods for Android SDK &gt;= 16
     */
    @TargetApi(16)
    final static class SDK16 {

        private SDK16() {
        }

        public static void postOnAnimation(View view, Runnable r) {
            view.postOnAnimation(r);
        }

        public static void setBackground(View view, Drawable background) {
            view.setBackground(background);
        }
    }
}
