package com.huawei.phoneservice.faqcommon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Keep;

import com.huawei.phoneservice.faq.base.util.FaqLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Image compression tool class.
 */
public class FaqImageUtil {
    private static final String TAG = "FaqImageUtil";

    private static final int BYTE_FORMAT = 1024;

    private static final int LIMIT_SIZE = 32;

    /**
     * Re-encodes as JPEG, lowering quality until the data is at most 32 KB (LIMIT_SIZE ×
     * BYTE_FORMAT). Quality steps are 100, then 50 and 30 for large images; at 10 the loop stops
     * and the quality-30 data is returned.
     */
    public static byte[] compressUnderLimit(Bitmap image) {
        byte[] bitmapData = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Start with the full compression quality.
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Larger images start the reduction from a lower quality.
        if (outputStream.toByteArray().length / BYTE_FORMAT > LIMIT_SIZE) {
            quality = 70;
        }
        // Lower the quality step by step while the data exceeds 32 KB,
        // stopping once the quality would drop to 10 or below.
        while (outputStream.toByteArray().length / BYTE_FORMAT > LIMIT_SIZE) {
            // Each compression lowers the quality by one step.
            quality -= 20;
            if (quality <= 10) {
                break;
            }
            // Empty streams are emptied before each compression.
            outputStream.reset();
            // Runs only after the break check, so quality 10 is never used for encoding.
            image.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }

        return outputStream.toByteArray();
    }

    /**
     * Only images larger than 32 KB at quality 100 are decoded again from a quality-80 JPEG;
     * smaller ones are returned unchanged.
     */
    public static Bitmap downsampleBitmap(Bitmap bitmap) {
        // Compress the resolution.
        Bitmap result = bitmap;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Compress at full quality to measure the size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        if (outputStream.toByteArray().length / BYTE_FORMAT > LIMIT_SIZE) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new ByteArrayInputStream(outputStream.toByteArray()), null, opts);
            opts.inJustDecodeBounds = false;
            int width = opts.outWidth;
            int height = opts.outHeight;
            FaqLogger.i(TAG, width + "---------------" + height);
            // Target height is 200.
            float hh = 200f;
            // Target width is 200.
            float ww = 200f;
            // Default scale value.
            int be = 1;
            // If width > height and width > ww, scale value = be = width/ww.
            if (width > height && width > ww) {
                be = (int) (opts.outWidth / ww);
                // If width < height and height > hh, scale value = be = height/hh.
            } else if (width < height && height > hh) {
                be = (int) (opts.outHeight / hh);
            }
            // Keeps the sample size at least 1, since a width below 200 would truncate to 0.
            if (be <= 0) {
                be = 1;
            }
            opts.inSampleSize = be;
            result = BitmapFactory.decodeStream(new ByteArrayInputStream(
                    outputStream.toByteArray()), null, opts);
        }
        return result;
    }

    /**
     * Kept under shrinking; downsampling comes before quality reduction so the loop works on the
     * smaller bitmap.
     */
    @Keep
    public static byte[] compressImage(Bitmap image) {
        Bitmap bitmap = downsampleBitmap(image);
        return compressUnderLimit(bitmap);
    }
}
