package com.huawei.feedskit.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The picture a share falls back to when a page has none: the app's icon.
 */
public final class ShareHelper {
    private static Bitmap logoBitmap;

    private ShareHelper() {
    }

    public static void init(Context context) {
        if (logoBitmap == null) {
            logoBitmap = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        }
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
