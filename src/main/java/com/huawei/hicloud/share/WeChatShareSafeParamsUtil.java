/*
 * Prepares share content for size limits. Text getters cut strings to a maximum length, and bitmap
 * getters encode JPEG bytes under a byte cap. getSafeImageData compresses the given bitmap
 * directly. getSafeThumbData first scales the bitmap so its longer side is 200 pixels, draws it
 * onto a white bitmap and compresses that copy, which is then recycled. Both bitmap paths share
 * compressBitmap, which lowers JPEG quality until the bytes fit, or returns null if they never do.
 */
package com.huawei.hicloud.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WeChatShareSafeParamsUtil {
    private static final String TAG = "WeChatShareSafeParamsUtil";
    private static final int TITLE_MAX_LENGTH = 512;
    private static final int DESC_MAX_LENGTH = 1024;
    private static final int URL_MAX_LENGTH = 10240;
    private static final int IMAGE_MAX_SIZE = 10485760;
    private static final int THUMB_DATA_MAX_SIZE = 32768;
    private static final int THUMB_DATA_BASE_LENGTH = 200;
    private static final int STEP_OPTION = 10;

    /**
     * Null passes through unchanged, and a title of 600 characters comes back as its first 512.
     * The description and URL getters follow the same rule with limits of 1024 and 10240.
     */
    public static String getSafeTitle(String title) {
        if (title != null && title.length() > 512) {
            title = title.substring(0, 512);
        }
        return title;
    }

    public static String getSafeDesc(String description) {
        if (description != null && description.length() > 1024) {
            description = description.substring(0, 1024);
        }
        return description;
    }

    public static String getSafeUrl(String url) {
        if (url != null && url.length() > URL_MAX_LENGTH) {
            url = url.substring(0, URL_MAX_LENGTH);
        }
        return url;
    }

    /**
     * Unlike getSafeUrl, a text that StringUtils.isEmpty reports as empty comes back as a single
     * space rather than as it was passed.
     */
    public static String getSafeText(String text) {
        if (StringUtils.isEmpty(text)) {
            return " ";
        }
        if (text.length() > URL_MAX_LENGTH) {
            return text.substring(0, URL_MAX_LENGTH);
        }
        return text;
    }

    public static byte[] getSafeImageData(Bitmap bitmap) {
        return compressBitmap(bitmap, false, 10485760);
    }

    public static byte[] getSafeThumbData(Bitmap bitmap) {
        return compressBitmap(drawableBitmapOnWhiteBg(createScaledBitmap(bitmap)), true, 32768);
    }

    /**
     * Keeps the aspect ratio using integer division: a bitmap 400 wide and 800 high becomes 100 by
     * 200, and a square one becomes 200 by 200.
     */
    private static Bitmap createScaledBitmap(Bitmap bitmap) {
        Bitmap scaledBitmap;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        if (height > width) {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, (width * 200) / height, 200, true);
        } else if (height < width) {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, 200, (height * 200) / width, true);
        } else {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        }
        Logger.d(TAG, "createScaledBitmap width: " + scaledBitmap.getWidth() + " height: " + scaledBitmap.getHeight());
        return scaledBitmap;
    }

    private static Bitmap drawableBitmapOnWhiteBg(Bitmap bitmap) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // As an ARGB int, -1 is opaque white, so transparent pixels of the drawn bitmap end up
        // white once JPEG drops the alpha channel.
        canvas.drawColor(-1);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        return createBitmap;
    }

    private static byte[] compressBitmap(Bitmap bitmap, boolean needRecycle, int maxSize) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Quality drops by 10 on each pass, so the last attempt uses 10. The logged value is the
        // one after the final decrement.
        while (byteArray.length > maxSize && quality > 0) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            byteArray = byteArrayOutputStream.toByteArray();
            quality -= 10;
        }
        Logger.d(TAG, "ouput length: " + byteArray.length + " options: " + quality);
        // Only the white-background copy built for thumbnails is recycled; the bitmap passed to
        // getSafeImageData stays usable.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            Logger.e(TAG, "compressBitmap output close error: " + e.getMessage());
        }
        // Null means the last encoding tried still left the bytes above maxSize.
        if (result.length <= maxSize) {
            return result;
        }
        Logger.e(TAG, "compressBitmap: result is larger than maxSize");
        return null;
    }
}
