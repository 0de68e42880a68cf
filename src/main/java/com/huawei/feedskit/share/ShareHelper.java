/*
 * Builds the app icon as a bitmap once and keeps it for shares that have no picture of their own.
 * init must run before getLogoBitmap returns anything but null.
 */
package com.huawei.feedskit.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * The picture a share falls back to when a page has none: the app's icon.
 */
public final class ShareHelper {
    private static Bitmap logoBitmap;

    private ShareHelper() {
    }

    public static void init(Context context) {
        if (logoBitmap == null) {
            // decodeResource yields null for icons that are not bitmap files, such as vector
            // icons, so the drawable path below covers them.
            logoBitmap = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
            if (logoBitmap == null) {
                logoBitmap = drawableToBitmap(context.getApplicationInfo().loadIcon(context.getPackageManager()));
            }
        }
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without a fixed size report -1, so each side is clamped to at least 1. This
        // gives a 1x1 bitmap, since createBitmap rejects sizes of 0 or less.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * @return the logo's url: none, the logo is a local picture
     */
    public static String getLogoUrl() {
        return "";
    }

    public static Bitmap getLogoBitmap() {
        return logoBitmap;
    }
}
