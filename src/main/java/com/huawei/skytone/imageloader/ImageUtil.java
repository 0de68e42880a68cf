/*
 * Converts a Drawable into a Bitmap. It reuses or rescales the bitmap behind a BitmapDrawable and
 * otherwise draws the drawable onto a new ARGB_8888 canvas; ImageLoader uses it to turn an error
 * placeholder into a bitmap.
 */
package com.huawei.skytone.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.huawei.skytone.framework.ability.log.Logger2;

class ImageUtil {
    private static final String TAG = "ImageUtil";

    static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null) {
                return null;
            }

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();

            // A BitmapDrawable whose intrinsic size differs from its bitmap, for example a 100*100
            // bitmap reported as 150*150 after density scaling, is rescaled to 150*150 with
            // filtering; otherwise the bitmap itself is returned.
            if (bitmapWidth != drawableWidth || bitmapHeight != drawableHeight) {
                Logger2.debug(TAG, "ImageView size has changed. Bitmap need to be scaled! "
                        + "bitmap size: " + bitmapWidth + "*" + bitmapHeight
                        + " imageView size: " + drawableWidth + "*" + drawableHeight);
                return Bitmap.createScaledBitmap(bitmap, drawableWidth, drawableHeight, true);
            } else {
                return bitmap;
            }
        }

        Bitmap bitmap = null;
        // Drawables without an intrinsic size report -1, and tiny ones may report 0 or 1; the
        // floor of 2 keeps createBitmap from getting a size below one, so a -1*-1 drawable becomes
        // a 2*2 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 2);
        int height = Math.max(drawable.getIntrinsicHeight(), 2);

        try {
            Bitmap drawnBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(drawnBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bitmap = drawnBitmap;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "RoundCornerImageView drawableToBitmap IllegalArgumentException");
        }
        return bitmap;
    }
}
