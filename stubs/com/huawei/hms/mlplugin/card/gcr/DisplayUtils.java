/*
 * Stand-in for DisplayUtils of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen size, orientation and pixel helpers of the capture screen.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * The full screen size in pixels (status and navigation bars included).
     */
    public static Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getRealSize(point);
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            point.set(metrics.widthPixels, metrics.heightPixels);
        }
        return point;
    }

    /**
     * The part of the screen that the app window does not cover: full size minus window size.
     */
    public static Point getScreenOffset(Context context) {
        Point full = getScreenSize(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(full.x - metrics.widthPixels, full.y - metrics.heightPixels);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.getResources().getDisplayMetrics());
    }

    /**
     * The touch margin around a button: the given dp converted to pixels.
     */
    public static int getPixelMargin(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /**
     * A button's bounds centred on the point.
     */
    public static Rect getButtonBounds(Point center, int width, int height) {
        int left = center.x - (width >> 1);
        int top = center.y - (height >> 1);
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The scan box centred on the screen: 80% of the shorter screen side across the box's short
     * side, the long side derived from the ratio (short side / long side).
     */
    public static Rect getScanBox(Point screenSize, float ratio, boolean isPortrait) {
        int boxWidth;
        int boxHeight;
        if (isPortrait) {
            boxWidth = (int) (screenSize.x * 0.8F);
            boxHeight = (int) (boxWidth * ratio);
        } else {
            boxHeight = (int) (screenSize.y * 0.8F);
            boxWidth = (int) (boxHeight / ratio);
        }
        int left = (screenSize.x - boxWidth) / 2;
        int top = (screenSize.y - boxHeight) / 2;
        return new Rect(left, top, left + boxWidth, top + boxHeight);
    }
}
