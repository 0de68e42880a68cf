/*
 * Builds thumbnail bitmaps for image and video files and writes bitmaps to disk. For images, it
 * calls the platform's createImageThumbnail through reflection, rotates the result with
 * BitmapUtils, then crops it to a 128 by 128 square. For videos, it looks up the file's media
 * store id and asks the store for its mini thumbnail. If that is unavailable, it decodes one from
 * the file, then scales it to a density-dependent icon size. Errors are logged and surface as a
 * null bitmap, or as a status code when writing.
 */
package com.huawei.hicloud.framework.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.log.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 图片工具类
 */
public final class ThumbUtils {
    /**
     * Used for both formats; PNG is lossless, so the quality value only affects JPEG output.
     */
    private static final int M_COMPRESS_QUALITY = 100;
    private static final Bitmap.CompressFormat M_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    /**
     * Status codes returned by writeBitmapToFile: 0 means the bitmap was written, 1 means the
     * write failed.
     */
    private static final int THUMB_CREATE_SUCCESS = 0;
    private static final int THUMB_WRITE_FAILED = 1;
    /**
     * Edge length in pixels of the square crop that getImageThumbnail returns.
     */
    private static final int MAX_BITMAP_SIZE = 128;

    /** Width of image icon */
    private static final int IMAGE_ICON_WIDTH = 100;

    /** Height of image icon */
    private static final int IMAGE_ICON_HEIGHT = 57;

    private static final String TAG = "ThumbUtils";

    /**
     * Only the _ID column is read, because the video thumbnail lookup needs nothing else.
     */
    private static String[] projection = new String[] {MediaStore.Video.VideoColumns._ID};

    /**
     * Selection that matches rows whose stored file path equals the query argument exactly.
     */
    private static String whereClause = MediaStore.Video.VideoColumns.DATA + " = ? ";

    private ThumbUtils() {
    }

    /**
     * 反射系统的ThumbnailUtils
     *
     * @param filePath filePath
     * @param kind kind
     * @return Bitmap
     */
    @Nullable
    public static Bitmap createImageThumbnail(String filePath, int kind) {
        // Resolves ThumbnailUtils.createImageThumbnail(String, int) by name and calls it with a
        // null receiver, since it is static; a missing class or method is logged and yields null
        // instead of throwing.
        Class<?> thumbnailUtils = Reflect.getClass("android.media.ThumbnailUtils");
        if (thumbnailUtils == null) {
            Logger.e(TAG, "ThumbnailUtils class err");
            return null;
        }
        Method createImageThumbnail =
                Reflect.getMethod(thumbnailUtils, "createImageThumbnail", String.class, int.class);
        if (createImageThumbnail == null) {
            Logger.e(TAG, "ThumbnailUtils method err");
            return null;
        }
        return Reflect.invoke(
                thumbnailUtils, null, Bitmap.class, createImageThumbnail, new Object[] {filePath, kind});
    }

    /**
     * decode
     *
     * @param imageData imageData
     * @return Bitmap
     */
    @Nullable
    public static Bitmap decodeBitmap(byte[] imageData) {
        // Null or empty input returns null without calling the decoder.
        if (imageData == null || imageData.length == 0) {
            return null;
        }

        try {
            // Catching OutOfMemoryError as well as exceptions lets an oversized image come back as
            // null instead of crashing the caller.
            return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        } catch (OutOfMemoryError | Exception e) {
            Logger.e(TAG, "BitmapFactory.decodeResource exception");
            return null;
        }
    }

    /**
     * 获取图片缩略图
     *
     * @param filePath 图片路径
     * @return Bitmap
     */
    @Nullable
    public static Bitmap getImageThumbnail(String filePath) {
        // A path that does not exist, or that names a directory, returns null without touching the
        // platform helpers.
        Bitmap mBitmap = null;
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            mBitmap = ThumbUtils.createImageThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (mBitmap != null) {
                // Rotation runs before the crop, so the square is cut from the upright image.
                mBitmap = BitmapUtils.rotateBitmapForJPG(mBitmap, filePath);
            }
            // Checked again after rotation; OPTIONS_RECYCLE_INPUT recycles the source, so only the
            // 128x128 center crop stays usable.
            if (isBitmapAvailable(mBitmap)) {
                mBitmap = ThumbnailUtils.extractThumbnail(
                        mBitmap, MAX_BITMAP_SIZE, MAX_BITMAP_SIZE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
        }
        return mBitmap;
    }

    /**
     * 获取视频缩略图
     *
     * @param context Context
     * @param path path
     * @return Bitmap
     */
    @Nullable
    public static Bitmap getVideoThumbnail(Context context, String path) {
        if (context == null) {
            return null;
        }
        ContentResolver cr = context.getContentResolver();
        // Stays -1 only when no row matches; then the method returns null without requesting a
        // thumbnail.
        int origId = -1;
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, whereClause,
                    new String[] {path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                // If several rows share the same path, the loop ends holding the id of the last
                // row.
                do {
                    origId = cursor.getInt(idIndex);
                } while (cursor.moveToNext());
                // Returning from inside try still runs finally, so the cursor is closed on this
                // path too.
                return MediaStore.Video.Thumbnails.getThumbnail(cr, origId, MediaStore.Video.Thumbnails.MINI_KIND, null);
            }
        } catch (Exception e) {
            // Query or thumbnail errors are logged and fall through to a null result.
            Logger.e(TAG, "getVideoThumbnail err: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取视频缩略图，媒体库中没有时从视频文件生成
     *
     * @param context Context
     * @param path path
     * @return Bitmap
     */
    @Nullable
    public static Bitmap getVideoThumbnailExt(Context context, String path) {
        if (context == null) {
            return null;
        }
        Bitmap videoThumb = null;
        try {
            // The media store thumbnail is tried first; decoding from the file happens only when
            // that result is null or recycled.
            videoThumb = getVideoThumbnail(context, path);
            if (!isBitmapAvailable(videoThumb)) {
                videoThumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                if (videoThumb == null || videoThumb.isRecycled()) {
                    return null;
                }
            }

            if (isBitmapAvailable(videoThumb)) {
                // Converts the 100x57 dp icon size to pixels, truncating through the int cast;
                // density 1.5 gives 150 by 85, since 57 * 1.5 = 85.5.
                float density = context.getResources().getDisplayMetrics().density;
                int width = (int) (density * IMAGE_ICON_WIDTH);
                int height = (int) (density * IMAGE_ICON_HEIGHT);
                // Center-crops to the icon size and recycles the unscaled input.
                videoThumb = ThumbnailUtils.extractThumbnail(
                        videoThumb, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
        } catch (Exception e) {
            // If an exception occurs here, whatever bitmap was held at that point is returned,
            // which may be the unscaled one.
            Logger.e(TAG, "getVideoThumbnailExt" + e.toString());
        }
        return videoThumb;
    }

    /**
     * bitmap是否available
     *
     * @param bitmap bitmap
     * @return 是否可用
     */
    private static boolean isBitmapAvailable(@Nullable Bitmap bitmap) {
        // Treats a recycled bitmap the same as null, since drawing or scaling a recycled bitmap
        // fails.
        return (bitmap != null) && !bitmap.isRecycled();
    }

    /**
     * 写到文件
     *
     * @param bitmap bitmap
     * @param filePathToDownload 存储路径
     * @param picName 图片名称
     * @return 是否写成功
     */
    public static int writeBitmapToFile(Bitmap bitmap, String filePathToDownload, String picName) {
        int retVal = THUMB_WRITE_FAILED;
        // A null or empty destination fails before any file is touched.
        if (TextUtils.isEmpty(filePathToDownload)) {
            return THUMB_WRITE_FAILED;
        }
        BufferedOutputStream fos = null;
        try {
            File file = new File(filePathToDownload);
            // An existing file is never overwritten; this is reported as a failure.
            if (file.exists()) {
                return THUMB_WRITE_FAILED;
            } else if (!file.createNewFile()) {
                return THUMB_CREATE_SUCCESS;
            }
            // The stream opens before the bitmap check, so a null or recycled bitmap leaves an
            // empty file behind and returns the failure code.
            fos = new BufferedOutputStream(new FileOutputStream(file));
            if (bitmap != null && !bitmap.isRecycled()) {
                // The format follows picName's MIME type: PNG only for "image/png", JPEG for
                // anything else.
                String mimeType = BitmapUtils.getMimeType(picName);
                if ("image/png".equals(mimeType)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, M_COMPRESS_QUALITY, fos);
                } else {
                    bitmap.compress(M_COMPRESS_FORMAT, M_COMPRESS_QUALITY, fos);
                }
                // Flushed before success is recorded, so the buffered bytes have reached the file
                // stream.
                fos.flush();
                retVal = THUMB_CREATE_SUCCESS;
            }
        } catch (FileNotFoundException e) {
            retVal = THUMB_WRITE_FAILED;
            Logger.e(TAG, "writeBitmapToFile path err");
        } catch (IOException e) {
            retVal = THUMB_WRITE_FAILED;
            Logger.e(TAG, "writeBitmapToFile IO err");
        } finally {
            // Closes the stream on every exit after it was opened, including the exception paths.
            CloseUtils.close(fos);
        }
        return retVal;
    }
}
