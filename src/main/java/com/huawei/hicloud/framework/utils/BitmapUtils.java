/*
 * Decodes bitmaps from resources, byte arrays and files in two passes: a bounds-only decode fills
 * outWidth and outHeight, then createRealOptions turns the same Options into a real decode whose
 * inSampleSize comes from calculateInSampleSize. getImageBitmap chooses between decoding a small
 * file directly and asking ThumbUtils for a thumbnail, cropping mini requests to 96x96 and
 * re-applying EXIF orientation to large JPEG and DNG files. Other helpers read EXIF rotation,
 * report the MIME type, and rotate or recycle bitmaps. Decode failures, including OutOfMemoryError
 * in most decode paths, are logged and returned as null rather than thrown.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

/**
 * Bitmap Util
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtil";

    /**
     * Maximum summary image size
     */
    private static final int MAX_THUMB_SIZE = 10 * 1024;

    /**
     * Thumbnail maximum size
     */
    private static final int MAX_BIT_MAP_SIZE = 96;

    /**
     * Decodes the resource at full size through the application context's resources; any exception
     * or OutOfMemoryError is logged and gives null. The four-argument overload below decodes a
     * scaled copy instead.
     */
    @Deprecated
    @Nullable
    public static Bitmap getBitmapById(Context context, int id) {
        try {
            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), id);
        } catch (OutOfMemoryError | Exception e) {
            Logger.e(TAG, "BitmapFactory.decodeResource exception");
            return null;
        }
    }

    /**
     * Needs Options already filled by a bounds-only decode. If either side exceeds the request,
     * both sides are divided by the larger of reqWidth and reqHeight, each quotient is rounded,
     * and the larger one is used. For example, a 4000x3000 image with a 800x600 request gives
     * max(round(3000/800)=4, round(4000/800)=5) = 5. An image that fits keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int inSampleSize = 1;
        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;
        if (originalHeight > reqHeight || originalWidth > reqWidth) {
            float maxSize2 = Math.max(reqHeight, reqWidth);
            inSampleSize = Math.max(Math.round(originalHeight / maxSize2), Math.round(originalWidth / maxSize2));
        }
        return inSampleSize;
    }

    /**
     * Makes BitmapFactory report only dimensions and MIME type without allocating pixels; this is
     * the first pass of every two-pass decode here.
     */
    private static Options createJustBoundsOptions() {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    /**
     * Reuses the bounds-pass Options so outWidth and outHeight are still set when the sample size
     * is computed. Returns null when options is null or when both requested sizes are zero or
     * negative, and callers treat that as no decode.
     */
    @Nullable
    private static Options createRealOptions(Options options, int reqWidth, int reqHeight) {
        if (options == null || Math.max(reqHeight, reqWidth) <= 0) {
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * Resize bitmap if it os too large.
     */
    @Nullable
    public static Bitmap decodeByteArray(byte[] data, int reqWidth, int reqHeight) {
        try {
            Options options = createJustBoundsOptions();
            // The first pass only fills options; its return value is not needed. A null array
            // throws here and ends up as a logged null result.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options = createRealOptions(options, reqWidth, reqHeight);
            if (options == null) {
                return null;
            }
            // The second pass decodes the pixels at the computed sample size.
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception | OutOfMemoryError e) {
            Logger.e(TAG, "decodeByteArray error: " + e.toString());
        }
        return null;
    }

    /**
     * Decodes at full resolution only when both sides are at most 96 pixels. Larger images return
     * null, so getImageBitmap falls back to a thumbnail.
     */
    @Nullable
    private static Bitmap decodeFile(File file) {
        BitmapFactory.Options options;
        FileInputStream is = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // If the file cannot be decoded, BitmapFactory sets outWidth and outHeight to -1, so
            // the size check passes and the later stream decode yields null.
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;
            if (originalWidth > MAX_BIT_MAP_SIZE || originalHeight > MAX_BIT_MAP_SIZE) {
                return null;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            is = new FileInputStream(file);
            return BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            Logger.e(TAG, "decodeFile error: " + e.toString());
        } finally {
            // Runs on every exit, including the early return before the stream is opened.
            CloseUtils.close(is);
        }
        return null;
    }

    /**
     * Resize bitmap if it os too large.
     */
    @Nullable
    public static Bitmap decodeResource(Resources res, int id, int reqWidth, int reqHeight) {
        // Uses the same two-pass scheme as decodeByteArray, with the resource id in place of the
        // byte array.
        try {
            Options options = createJustBoundsOptions();
            BitmapFactory.decodeResource(res, id, options);
            options = createRealOptions(options, reqWidth, reqHeight);
            if (options == null) {
                return null;
            }
            return BitmapFactory.decodeResource(res, id, options);
        } catch (Exception | OutOfMemoryError e) {
            Logger.e(TAG, "decodeResource error: " + e.toString());
        }
        return null;
    }

    /**
     * The stream is opened first, so a missing file is reported as FileNotFoundException. The
     * bounds pass reads by path, while the pixel pass reads the still-unread stream. Every failure
     * leaves bitmap null.
     */
    @Nullable
    public static Bitmap decodeFile(String filePath, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try (FileInputStream input = new FileInputStream(filePath)) {
            Options options = createJustBoundsOptions();
            BitmapFactory.decodeFile(filePath, options);
            options = createRealOptions(options, reqWidth, reqHeight);
            if (options == null) {
                return null;
            }
            bitmap = BitmapFactory.decodeStream(input, null, options);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "read bitmap from disk png failed, file not exist");
        } catch (RuntimeException e) {
            Logger.e(TAG, "decodeFile RuntimeException");
        } catch (Exception | OutOfMemoryError e) {
            Logger.e(TAG, "decodeFile error");
        }
        return bitmap;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Any other value, including flipped
     * orientations, and any IOException give 0.
     */
    public static int getBitmapDegree(String filePath) {
        int degree = 0;
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            Logger.e(TAG, "getPictureDegree err: " + e.toString());
        }
        return degree;
    }

    /**
     * The Bitmap is obtained by reading the local file
     */
    @Nullable
    public static Bitmap getImageBitmap(String imagePath, boolean isMini) {
        if (imagePath == null) {
            return null;
        }
        Bitmap bitmap;
        File imageFile = new File(imagePath);
        // Missing paths and directories give null.
        if (imageFile.exists() && imageFile.isFile()) {
            // Files under 10240 bytes first try a direct full-resolution decode, which succeeds
            // only for images at most 96 pixels per side.
            if (imageFile.length() < MAX_THUMB_SIZE) {
                bitmap = decodeFile(imageFile);
                if (bitmap == null) {
                    // The thumbnail kind comes from getThumbnailType, so a mini request asks for
                    // MICRO_KIND.
                    bitmap = ThumbUtils.createImageThumbnail(imagePath, getThumbnailType(isMini));
                    if (isMini) {
                        // Center-crops to 96x96. OPTIONS_RECYCLE_INPUT recycles the uncropped
                        // thumbnail when a new bitmap is produced.
                        bitmap = ThumbnailUtils.extractThumbnail(bitmap, MAX_BIT_MAP_SIZE, MAX_BIT_MAP_SIZE,
                                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    }
                }
            } else {
                bitmap = ThumbUtils.createImageThumbnail(imagePath, getThumbnailType(isMini));
                if (isMini) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, MAX_BIT_MAP_SIZE, MAX_BIT_MAP_SIZE,
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                }

                // Pictures need to restore orientation information
                Locale locale = Locale.getDefault();
                // Only this large-file branch re-applies EXIF orientation; the small-file branch
                // returns the bitmap as decoded. The extension is matched case-insensitively using
                // the default locale.
                if (bitmap != null && (imagePath.toLowerCase(locale).endsWith(".jpg")
                        || imagePath.toLowerCase(locale).endsWith(".jpeg")
                        || imagePath.toLowerCase(locale).endsWith(".dng"))) {
                    bitmap = rotateBitmapForJPG(bitmap, imagePath);
                }
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Get image format information
     */
    public static String getMimeType(String imagePath) {
        // Does a bounds-only decode, so no pixels are allocated. An unreadable file leaves
        // outMimeType null and the method returns an empty string.
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        String mimeType = options.outMimeType;
        Logger.i(TAG, "getImageMimeType: " + mimeType);
        return TextUtils.isEmpty(mimeType) ? "" : mimeType.toLowerCase(Locale.getDefault());
    }

    /**
     * Safe to call with null or with an already recycled bitmap.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Always recycles the source whenever a distinct rotated copy is created.
     */
    @Nullable
    public static Bitmap rotateBitmap(Bitmap src, float degree) {
        return rotateBitmap(src, degree, true);
    }

    /**
     * Image rotation
     */
    public static Bitmap rotateBitmapForJPG(Bitmap src, String imagePath) {
        // Does not recycle src. On IOException, src is returned unchanged.
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // With a default of 0 (undefined), a missing tag is not NORMAL, so it still reaches
            // createBitmap with an identity matrix, as flipped and transposed orientations do.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                Matrix matrix = new Matrix();
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        break;
                    default:
                        break;
                }
                // filter=true smooths pixels while they are resampled during rotation.
                src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            }
        } catch (IOException e) {
            Logger.e(TAG, "rotateJPG err: " + e.toString());
        }
        return src;
    }

    /**
     * Rotates about the origin with no smoothing (filter=false). With autoRelease, src is
     * recycled, but only when createBitmap returned a different object.
     */
    @Nullable
    public static Bitmap rotateBitmap(Bitmap src, float degree, boolean autoRelease) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, width, height, matrix, false);
        // createBitmap can hand back the source itself, for example for a zero rotation; recycling
        // it here would destroy the returned bitmap.
        if (bitmap == src) {
            return bitmap;
        }
        if (autoRelease) {
            src.recycle();
        }
        return bitmap;
    }

    /**
     * Decodes a resource bitmap scaled to the requested size
     */
    @Nullable
    public static Bitmap getBitmapById(Context context, int resId, int width, int height) {
        // Resolves resources through the application context before the scaled two-pass decode.
        return decodeResource(context.getApplicationContext().getResources(), resId, width, height);
    }

    /**
     * Translates the mini flag into a MediaStore thumbnail kind for ThumbUtils: true gives
     * MICRO_KIND and false gives MINI_KIND.
     */
    private static int getThumbnailType(boolean isMini) {
        if (isMini) {
            return MediaStore.Images.Thumbnails.MICRO_KIND;
        }
        return MediaStore.Images.Thumbnails.MINI_KIND;
    }
}
