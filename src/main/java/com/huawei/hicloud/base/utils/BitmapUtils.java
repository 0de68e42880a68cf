/*
 * Loads, scales and rotates bitmaps from files, resources and byte arrays. The scaled decoders
 * first read only the image bounds, derive an inSampleSize from the requested limits and then
 * decode the pixels with the same options. getImageBitmap serves thumbnails: small files whose
 * bounds fit 96 pixels are decoded directly, everything else goes through ThumbUtils and, for
 * micro thumbnails, is cropped to 96 by 96. JPEG and DNG thumbnails of large files are rotated
 * according to their EXIF orientation. Most methods log failures and return null, or return the
 * input bitmap, instead of throwing.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.hicloud.base.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class BitmapUtils {
    private static final String TAG = "BitmapUtil";
    /**
     * Side length in pixels for micro thumbnails and the largest width or height decoded directly
     * by decodeFile(File).
     */
    private static int maxBitMapSize = 96;
    //小于该字节数的文件先尝试直接解码
    private static int MAX_THUMB_SIZE = 1024 * 10;

    /**
     * 获取原生位图的缩略图如果原图小于缩略图的尺寸，缩略图的尺寸等于原图的尺寸。
     *
     * @param filePath        文件路径
     * @param isMicroThumbnal 微缩略图还是普通缩略图
     * @return 位图.
     */
    public static Bitmap getImageBitmap(String filePath, boolean isMicroThumbnal) {
        // Stays null for a null path, a missing file or a path that is a directory.
        Bitmap thumbnail = null;
        if (filePath == null)
            return thumbnail;

        File tempFile = new File(filePath);
        if ((!tempFile.exists()) || (!tempFile.isFile()))
            return thumbnail;

        // Files under 10 KB are first decoded directly, but only when both sides fit within
        // maxBitMapSize; decodeFile returns null otherwise, which falls through to the thumbnail
        // tool.
        if (tempFile.length() < MAX_THUMB_SIZE) {
            thumbnail = decodeFile(tempFile);//利用解析码流工具生产位图对象
            if (thumbnail == null) {
                thumbnail = ThumbUtils.createImageThumbnail(filePath, getThumbnailType(isMicroThumbnal));//利用缩略工具生成位图对象
                if (isMicroThumbnal) {//中间缩略图
                    // OPTIONS_RECYCLE_INPUT lets the crop recycle the larger thumbnail it was made
                    // from, so only the returned bitmap stays valid.
                    thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, maxBitMapSize, maxBitMapSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                }
            }
        } else {
            thumbnail = ThumbUtils.createImageThumbnail(filePath, getThumbnailType(isMicroThumbnal));//利用缩略工具生成位图对象
            if (isMicroThumbnal) {//中间缩略图
                thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, maxBitMapSize, maxBitMapSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }

            Locale cd = Locale.getDefault();
            // Only this large-file branch applies EXIF rotation; the extension check is
            // case-insensitive, so "A.JPG" qualifies.
            if (thumbnail != null && (filePath.toLowerCase(cd).endsWith(".jpg") || filePath.toLowerCase(cd).endsWith(".jpeg") || filePath.toLowerCase(cd).endsWith(".dng")))
                thumbnail = rotateBitmapForJPG(thumbnail, filePath);
        }

        return thumbnail;
    }

    private static Bitmap decodeFile(File tempFile) {
        FileInputStream fileInputStream = null;
        try {
            Bitmap bitmap;
            //Decode image size
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A bounds-only pass fills outWidth and outHeight without allocating pixels, so
            // oversized images are rejected cheaply.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);

            int width = opts.outWidth;
            int height = opts.outHeight;
            if (width > maxBitMapSize || height > maxBitMapSize) {
                return null;
            }
            int scale = 1;
            opts.inJustDecodeBounds = false;
            // A sample size of 1 decodes at full resolution, which is acceptable because both
            // sides are already known to be at most 96.
            opts.inSampleSize = scale;
            fileInputStream = new FileInputStream(tempFile);
            bitmap = BitmapFactory.decodeStream(fileInputStream, null, opts);
            return bitmap;
        } catch (Exception ex) {
            Logger.e(TAG, "decodeFile error: " + ex.toString());
            return null;
        } finally {
            // The stream is closed on every path; it stays null when the method returned before
            // opening it.
            CloseUtils.close(fileInputStream);
        }
    }

    public static String getMimeType(String tempPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Only the header is read; outMimeType is what the decoder reports, and the result is
        // lower-cased or "" when none was found.
        BitmapFactory.decodeFile(tempPath, opts);
        String mimeType = opts.outMimeType;
        Logger.i(TAG, "getImageMimeType: " + mimeType);
        if (TextUtils.isEmpty(mimeType))
            return "";
        else
            return mimeType.toLowerCase(Locale.getDefault());
    }

    public static Bitmap rotateBitmapForJPG(Bitmap bitmap, String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A missing orientation tag reads as 0, which is not ORIENTATION_NORMAL, so such files
            // still go through createBitmap with an unrotated matrix.
            int angle = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 0);
            if (angle == android.media.ExifInterface.ORIENTATION_NORMAL)
                return bitmap;
            Matrix m = new Matrix();
            switch (angle) {
                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;
                case android.media.ExifInterface.ORIENTATION_UNDEFINED:
                default:
                    break;
            }
            // The input bitmap is not recycled here; on an IOException it is returned unchanged.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (IOException e) {
            Logger.e(TAG, "rotateJPG err: " + e.toString());
        }
        return bitmap;
    }

    /**
     * 获取ID的位图
     *
     * @param context    上下文，保证Application Context.
     * @param resourceId 位图ID的资源
     * @return Bitmap对象
     * @deprecated use {@link #getBitmapById(Context, int, int, int)}
     */
    @Deprecated
    public static Bitmap getBitmapById(Context context, int resourceId) {
        try {
            // OutOfMemoryError is caught along with exceptions, so a resource too large to decode
            // yields null.
            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), resourceId);
        } catch (OutOfMemoryError | Exception e) {
            Logger.e(TAG, "BitmapFactory.decodeResource exception");
            return null;
        }
    }

    /**
     * 获取ID的位图
     *
     * @param context   上下文，保证Application Context.
     * @param srcResId  位图资源的ID
     * @param destWidth 指定目标宽度
     * @param destHigh  指定目标高度
     * @return Bitmap对象
     */
    public static Bitmap getBitmapById(Context context, int srcResId, int destWidth, int destHigh) {
        return decodeResource(context.getApplicationContext().getResources(), srcResId, destWidth, destHigh);
    }

    /**
     * 图片旋转
     *
     * @param bm      the bitmap
     * @param degrees 旋转角度
     * @return 旋转角度后的位图对象.
     */
    public static Bitmap rotateBitmap(Bitmap bm, float degrees) {
        return rotateBitmap(bm, degrees, true);
    }

    /**
     * 图片旋转
     *
     * @param bm        the bitmap
     * @param degrees   旋转角度
     * @param isRecycle 生成新位图后是否回收原位图
     * @return 旋转角度后的位图对象.
     */
    public static Bitmap rotateBitmap(Bitmap bm, float degrees, boolean isRecycle) {
        if (bm == null) {
            return null;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();
        Bitmap targetBm = null;
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        // Filtering is off, so the rotated pixels are copied without smoothing.
        targetBm = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, false);
        // createBitmap can return the source itself when nothing changes, for example at 0
        // degrees; recycling it then would invalidate the result.
        if (targetBm == bm) {
            return targetBm;
        }
        if (isRecycle) {
            bm.recycle();
        }
        return targetBm;
    }

    /**
     * Recycle bitmap
     *
     * @param bm bitmap
     */
    public static void recycleBitmap(Bitmap bm) {
        // Safe to call repeatedly or with null, because an already recycled bitmap is left alone.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
    }

    /**
     * 获得图片旋转角度
     *
     * @param path 图片路径
     * @return 图片选择角度
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three rotation tags map to an angle; flips, transposes, a missing tag or an
            // unreadable file all give 0.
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
     * 读像素压缩的图片
     *
     * @param filePath  路径.
     * @param maxWidth  最大像素宽.
     * @param maxHeight 最大像素高.
     * @return 位图对象.
     */
    public static Bitmap getCompressedBitmap(String filePath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // inSampleSize is derived from the bounds pass before the real decode reuses the same
        // options.
        options.inSampleSize = calculateSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            options.inBitmap = null;
            bitmap = BitmapFactory.decodeFile(filePath, options);
        }
        return bitmap;
    }

    private static int calculateSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > maxHeight || width > maxWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles while both halved sides divided by the sample size still reach the limits;
            // for 4000x3000 with a 1000x1000 limit, halves 2000 and 1500 allow 2 but not 4, so the
            // image decodes at 2000x1500.
            while ((halfHeight / inSampleSize) >= maxHeight && (halfWidth / inSampleSize) >= maxWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 读像素压缩的图片
     *
     * @param res       资源管理器
     * @param resId     图片资源id
     * @param maxWidth  最大像素宽
     * @param maxHeight 最大像素高
     * @return 位图对象，失败时返回null
     */
    public static Bitmap decodeResource(Resources res, int resId, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = createJustBoundsOptions();
            // Bounds-only pass; the resource is decoded a second time below with the derived
            // sample size.
            BitmapFactory.decodeResource(res, resId, options);
            options = createRealOptions(options, maxWidth, maxHeight);
            // createRealOptions gives null when both limits are zero or negative, which ends the
            // decode with null.
            if (null == options) {
                return null;
            }
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (Exception | OutOfMemoryError ex) {
            Logger.e(TAG, "decodeResource error: " + ex.toString());
            return null;
        }
    }

    /**
     * 读像素压缩的图片
     *
     * @param filePath  文件路径
     * @param maxWidth  最大图片宽度
     * @param maxHeight 最大图片高度
     * @return 返回 Bitmap
     */
    public static Bitmap decodeFile(String filePath, int maxWidth, int maxHeight) {
        // The stream is opened first, so a missing file lands in the FileNotFoundException handler
        // before any decoding, and try-with-resources closes it on every path.
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            Bitmap bitmap;
            BitmapFactory.Options options = createJustBoundsOptions();
            BitmapFactory.decodeFile(filePath, options);
            options = createRealOptions(options, maxWidth, maxHeight);
            if (null == options) {
                return null;
            }
            // Bounds come from the path but pixels from the stream opened earlier, which has not
            // been read yet.
            bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
            return bitmap;
        } catch (FileNotFoundException ex) {
            Logger.e(TAG, "read bitmap from disk png failed, file not exist");
            return null;
        } catch (RuntimeException ex) {
            Logger.e(TAG, "decodeFile RuntimeException");
            return null;
        } catch (Exception | OutOfMemoryError ex) {
            Logger.e(TAG, "decodeFile error");
            return null;
        }
    }

    /**
     * 读像素压缩的图片
     *
     * @param data      字节流
     * @param maxWidth  最大像素宽
     * @param maxHeight 最大像素高
     * @return 位图对象，失败时返回null
     */
    public static Bitmap decodeByteArray(byte[] data, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = createJustBoundsOptions();
            // A null array throws a NullPointerException here, which the catch turns into a null
            // result.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options = createRealOptions(options, maxWidth, maxHeight);
            if (null == options) {
                return null;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception | OutOfMemoryError ex) {
            Logger.e(TAG, "decodeByteArray error: " + ex.toString());
        }

        return null;
    }

    private static BitmapFactory.Options createJustBoundsOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    private static BitmapFactory.Options createRealOptions(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // The limits are rejected only when both are at most zero; one positive limit is enough to
        // proceed.
        if (null == options || Math.max(maxHeight, maxWidth) <= 0) {
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return options;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Scale both sides by the larger of the requested width and height.
            float maxSide = Math.max(reqHeight, reqWidth);
            // Both sides are divided by the larger limit and rounded: 4000x3000 with limits
            // 1000x500 gives round(3.0)=3 and round(4.0)=4, so 4; the result is not necessarily a
            // power of two.
            inSampleSize = Math.max(Math.round(height / maxSide), Math.round(width / maxSide));
        }

        return inSampleSize;
    }

    private static int getThumbnailType(boolean isMicroThumbnail) {
        int thumbnailType;
        // A micro thumbnail request maps to MICRO_KIND and a normal one to MINI_KIND; the micro
        // result is later cropped to maxBitMapSize.
        if (isMicroThumbnail) {
            thumbnailType = MediaStore.Images.Thumbnails.MICRO_KIND;
        } else {
            thumbnailType = MediaStore.Images.Thumbnails.MINI_KIND;
        }
        return thumbnailType;
    }
}
