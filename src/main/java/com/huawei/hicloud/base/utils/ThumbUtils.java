/*
 * Produces small Bitmaps from image and video files and writes Bitmaps to disk. Video thumbnails
 * are first looked up in the MediaStore by file path, then generated from the file if that gives
 * nothing usable, and then cropped to a density-scaled 100x57 box. Image thumbnails come from a
 * reflective call to ThumbnailUtils.createImageThumbnail, pass through
 * BitmapUtils.rotateBitmapForJPG and are cropped to 128x128 pixels. The class cannot be
 * instantiated and holds only static helpers and shared query constants.
 */
package com.huawei.hicloud.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * ThumbUtils
 *
 */
public final class ThumbUtils {
    private static final String TAG = "ThumbUtils";

    /**
     * JPEG is the default output format; writeBitmapToFile switches to PNG only for a PNG mime
     * type. Quality 100 applies to both formats.
     */
    private static final Bitmap.CompressFormat M_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    private static final int M_COMPRESS_QUALITY = 100;

    /**
     * Only the row id is fetched, and rows are matched on the DATA column, which holds the file
     * path passed as the query argument.
     */
    private static String[] projection = {MediaStore.Video.Media._ID};
    private static String whereClause = MediaStore.Video.VideoColumns.DATA + " = ? ";

    /**
     * write buffered output stream creat success
     */
    private static final int THUMB_CREATE_SUCCESS = 0;
    /**
     * write buffered output stream create failed
     */
    private static final int THUMB_WRITE_FAILED = 1;
    /**
     * image thumbnail width
     */
    private static final int IMAGE_ICON_WIDTH = 100;
    /**
     * image thumbnail height
     */
    private static final int IMAGE_ICON_HEIGHT = 57;
    /**
     * max imageThumbnail bitmap width and height
     */
    private static final int MAX_BITMAP_SIZE = 128;

    private ThumbUtils() {
    }

    /**
     * 将byte[] 转为Bitmap对象 如果byte[]为空返回null
     * @param imageData   byte[]
     * @return Bitmap对象
     */
    public static Bitmap decodeBitmap(byte[] imageData) {
        Bitmap bitmap;
        // Null or empty input returns null without calling the decoder.
        if (imageData == null || imageData.length == 0) {
            return null;
        }
        try {
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        } catch (OutOfMemoryError | Exception exception) {
            Logger.e(TAG, "BitmapFactory.decodeResource exception");
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Get the bitmap from videofile data,user new method,see
     * {@link ThumbnailUtils#createVideoThumbnail(String, int)}
     *
     * @param context  context
     * @param videoUri videoUri
     * @return Bitmap resized bitmap
     */
    public static Bitmap getVideoThumbnailExt(Context context, String videoUri) {
		if(context == null){
			return null;
		}
        Bitmap bitmap = null;
        try {
            bitmap = getVideoThumbnail(context, videoUri);
            // A missing MediaStore entry or a recycled result falls through to decoding the video
            // file itself.
            if (!isBitmapAvailable(bitmap)) {
                // Fall back to creating the thumbnail from the video file
                bitmap = ThumbnailUtils.createVideoThumbnail(videoUri, MediaStore.Images.Thumbnails.MINI_KIND);
                // If the fallback also fails, null is returned at once and no cropping runs.
                if (bitmap == null || bitmap.isRecycled()) {
                    return null;
                }
            }
            if (isBitmapAvailable(bitmap)) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // Box scaled by display density, e.g. density 3.0 gives 300x171 px, and density
                // 2.75 gives 275x156 after truncation.
                int width = (int) (dm.density * IMAGE_ICON_WIDTH);
                int height = (int) (dm.density * IMAGE_ICON_HEIGHT);
                // OPTIONS_RECYCLE_INPUT lets the source bitmap be recycled, so only the returned
                // bitmap may be used afterwards.
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
        } catch (Exception e) {
            // An exception returns whatever bitmap was last assigned, which may still be uncropped
            // or null.
            Logger.e(TAG, "getVideoThumbnailExt" + e.toString());
        }
        return bitmap;
    }

    /**
     * check whether the bitmap can be used
     *
     * @param bitmap bitmap
     * @return true if not null and not recycled
     */
    private static boolean isBitmapAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * get video thumbnail by video path
     *
     * @param context  context
     * @param videoUri videoUri
     * @return bitmap
     */
    public static Bitmap getVideoThumbnail(Context context, String videoUri) {
        Bitmap bitmap = null;
		if(context == null){
			return null;
		}
        ContentResolver contentResolver = context.getContentResolver();
        // The cursor is closed by try-with-resources on every path.
        try (Cursor videoCursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection, whereClause, new String[] {videoUri}, null)) {
            if (videoCursor != null && videoCursor.moveToFirst()) {
                int videoIdCol = videoCursor.getColumnIndex(MediaStore.Video.Media._ID);
                int videoId;
                // The loop overwrites videoId on each row, so when several rows share the path,
                // the last row's id is used.
                do {
                    // 获取视频Id
                    videoId = videoCursor.getInt(videoIdCol);
                } while (videoCursor.moveToNext());
                // 获取缩略图
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, videoId,
                    MediaStore.Video.Thumbnails.MINI_KIND, null);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getVideoThumbnail err: " + e.toString());
        }
        return bitmap;
    }

    /**
     * write bitmap to sdCard
     *
     * @param systemBitmap systemBitmap
     * @param path         path
     * @param contactsName contactsName
     * @return STATUS
     */
    public static int writeBitmapToFile(Bitmap systemBitmap, String path, String contactsName) {
        // An empty or null path fails before any file access.
        if (TextUtils.isEmpty(path)) {
            return THUMB_WRITE_FAILED;
        }
        int result;
        BufferedOutputStream bos = null;
        try {
            File file = new File(path);
            // An existing file is never overwritten; the call reports failure instead.
            if (file.exists()) {
                result = THUMB_WRITE_FAILED;
            } else if (!file.createNewFile()) {
                result = THUMB_CREATE_SUCCESS;
            } else {
                // Starts as failed, so a null or recycled bitmap leaves an empty new file and
                // still returns failure.
                result = THUMB_WRITE_FAILED;
                bos = new BufferedOutputStream(new FileOutputStream(file));
                if (systemBitmap != null && !systemBitmap.isRecycled()) {
                    // The mime type is worked out from contactsName, not from path, and PNG is
                    // chosen only for "image/png".
                    if ("image/png".equals(BitmapUtils.getMimeType(contactsName))) {
                        systemBitmap.compress(Bitmap.CompressFormat.PNG, M_COMPRESS_QUALITY, bos);
                    } else {
                        systemBitmap.compress(M_COMPRESS_FORMAT, M_COMPRESS_QUALITY, bos);
                    }
                    bos.flush();
                    result = THUMB_CREATE_SUCCESS;
                }
            }
        } catch (FileNotFoundException e1) {
            Logger.e(TAG, "writeBitmapToFile path err");
            result = THUMB_WRITE_FAILED;
        } catch (IOException e) {
            Logger.e(TAG, "writeBitmapToFile IO err");
            result = THUMB_WRITE_FAILED;
        } finally {
            // The stream is closed on every path, including when it was never opened and bos is
            // still null.
            CloseUtils.close(bos);
        }
        return result;
    }

    /**
     * 获取图片缩略图
     *
     * @param imagePath imagePath
     * @return Bitmap bitmap of image
     */
    public static Bitmap getImageThumbnail(String imagePath) {
        Bitmap bitmap = null;
        File file = new File(imagePath);
        // A missing path or a directory returns null without any decoding.
        if (file.exists() && file.isFile()) {
            // 获取图片缩略图
            bitmap = ThumbUtils.createImageThumbnail(imagePath, MediaStore.Images.Thumbnails.MINI_KIND);
            // Rotation runs only on a non-null result.
            if (bitmap != null) {
                bitmap = BitmapUtils.rotateBitmapForJPG(bitmap, imagePath);
            }
            // The crop runs only when the bitmap is still usable after rotation, and it recycles
            // its input.
            if (ThumbUtils.isBitmapAvailable(bitmap)) {
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, MAX_BITMAP_SIZE, MAX_BITMAP_SIZE,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
        }
        return bitmap;
    }

    /**
     * 通过反射调用ThumbnailUtils.createImageThumbnail方法
     *
     * @param filePath filePath
     * @param kind kind
     * @return Bitmap
     */
    public static Bitmap createImageThumbnail(String filePath, int kind) {
        // Reflect lookups return null when the class or method is not found; each case is logged
        // and gives a null Bitmap.
        Class<?> thumbClass = Reflect.getClass("android.media.ThumbnailUtils");
        if (thumbClass == null) {
            Logger.e(TAG, "ThumbnailUtils class err");
            return null;
        }
        Method thumbMethod = Reflect.getMethod(thumbClass, "createImageThumbnail", String.class, int.class);
        if (thumbMethod == null) {
            Logger.e(TAG, "ThumbnailUtils method err");
            return null;
        }
        // The Bitmap from Reflect.invoke is returned without a null check, so callers must allow
        // for null.
        return Reflect.invoke(thumbClass, (Bitmap) null, Bitmap.class, thumbMethod, filePath, kind);
    }
}
