/*
 * Shrinks images for later use. A bitmap is written as JPEG to one fixed temp.jpg in a private
 * "temp" app directory, at a quality chosen from its encoded size. It is then read back,
 * downsampled when the file is over 200 KB, and written again to the same path. On Android N and
 * later the temp directory sits in device-protected storage. decodeBitmapFromUri turns a content
 * URI into a bitmap through its "_data" file path and also saves a copy to that temp file, and
 * deleteTmpFile tries to remove the directory.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.SysUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Optional;

public class BitmapUtils {
    /**
     * Files at or below this many bytes (204,800) are decoded at full size in compressImage; in
     * getCompressQuality, encoded sizes at or below it keep quality 100.
     */
    public static final int SMALL_FILE_SIZE = 200 * 1024;
    private static final String TAG = "BitmapUtils";
    /**
     * Bounds used by calculateInSampleSize; an image is reduced only when it is wider or taller
     * than these.
     */
    private static final int MAX_WIDTH = 1920;
    private static final int MAX_HEIGHT = 1080;
    /**
     * Byte thresholds for getCompressQuality, checked from largest to smallest against the
     * quality-100 JPEG size; the middle one lies between 1 MB and 3 MB.
     */
    private static final int SIZE_THRESHOLD_3M = 3 * 1024 * 1024;
    private static final int SIZE_THRESHOLD_1_5M = 1560576;
    private static final int SIZE_THRESHOLD_1M = 1 * 1024 * 1024;

    /**
     * 图片压缩
     *
     * @param bitmap  待压缩的位图
     * @param context 上下文参数
     * @return 压缩后的图片路径
     */
    @Nullable
    public static String compressImage(@NonNull Bitmap bitmap, @NonNull Context context) {

        // This first write already re-encodes the bitmap at a size-based quality, so the size read
        // below is that of the JPEG on disk, not of the bitmap in memory.
        String imagePath = saveBitmapToTemp(bitmap, context);
        if (StringUtils3.isEmpty(imagePath)) {
            Logger.error(TAG, "imagePath is empty!");
            return null;
        }
        if (!FileUtils2.isRegularFile(imagePath)) {
            Logger.error(TAG, "File is not exist ");
            return null;
        }

        // getFileSize catches IOException itself, including a missing file, and then returns 0, so
        // a zero size falls into the small-file branch below.
        int fileSize = 0;
        try {
            // 前面已经写入本地，这里可以直接使用文件size
            fileSize = getFileSize(imagePath);
        } catch (FileNotFoundException e) {
            Logger.error(TAG, "imagePath FileNotFoundException!");
            return null;
        } catch (IOException e) {
            Logger.error(TAG, "imagePath IOException!");
            return null;
        }

        String storagePath = null;
        try {
            // Only whether the app files directory resolves matters here; the path itself is not
            // used later in this method.
            storagePath = ApplicationContextHolder.getContext()
                    .getFilesDir()
                    .getCanonicalPath();
        } catch (IOException e) {
            Logger.warn(TAG, "getCanonicalPath error.");
            Logger.debug(TAG, "getCanonicalPath error:" + e.getMessage());
        }

        if (storagePath == null) {
            Logger.error(TAG, "storagePath null!");
            // 如果小于200K且无法获得存储路径，直接返回原路径
            if (fileSize <= SMALL_FILE_SIZE) {
                Logger.debug(TAG, "size less than 200K, return");
                return imagePath;
            }
            return null;
        }

        Bitmap bitmapDecode = null;
        if (fileSize <= SMALL_FILE_SIZE) {
            // 如果小于200K，则不做压缩，但需要保存到本地
            try {
                bitmapDecode = BitmapFactory.decodeFile(imagePath);
                Logger.debug(TAG, "size less than 200K, do not compress, only save to temp file.");
            } catch (OutOfMemoryError e) {
                Logger.error(TAG, "size less than 200K\uff0cOutOfMemoryError");
            }
        } else {
            // 大于200K才做压缩
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 获取这个图片的宽和高，注意此处的bitmap为null
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call returns no pixels and only fills outWidth and
            // outHeight for calculateInSampleSize.
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = calculateInSampleSize(options);
            // Must be cleared before the second decode, or that decode would again return no
            // bitmap.
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            try {
                bitmapDecode = BitmapFactory.decodeFile(imagePath, options);
            } catch (OutOfMemoryError e) {
                Logger.error(TAG, "OutOfMemoryError");
            }
        }
        // A failed or out-of-memory decode leaves null; the file from the first write stays on
        // disk, but its path is not returned.
        if (bitmapDecode == null) {
            return null;
        }

        // getTempFilePath always yields the same temp.jpg, so this second save replaces the first
        // and returns that same path, or null if writing fails.
        return saveBitmapToTemp(bitmapDecode, context);

    }

    @Nullable
    private static String saveBitmapToTemp(@NonNull Bitmap bitmap, @NonNull Context context) {
        // Null when the temp directory or its canonical path cannot be obtained, or when
        // compressToFile reports failure.
        return Optional.ofNullable(getTempFilePath(context))
                .map(filePath -> compressBitmapToJpg(bitmap, filePath))
                .orElse(null);
    }

    /**
     * 保存为jpg格式
     *
     * @param bitmap   位图
     * @param filePath 文件路径
     * @return 是否保存成功
     */
    public static boolean compressToFile(@NonNull Bitmap bitmap, String filePath) {
        // The in-memory encode at quality 100 only measures the size that picks the final quality.
        // For example, 2,000,000 bytes gives 65, and the bitmap is then encoded again straight
        // into the file.
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int bmpSize = baos.toByteArray().length;
            File file = new File(filePath);
            // 使用try语句自动关闭流
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                int compressQuality = getCompressQuality(bmpSize);
                Logger.debug(TAG, "compressPictureQuality compressQuality = " + compressQuality);

                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, fileOutputStream);
                fileOutputStream.flush();
            } catch (FileNotFoundException e) {
                Logger.error(TAG, "compressPictureQuality FileNotFoundException");
                return false;
            } catch (IOException e) {
                Logger.error(TAG, "compressPictureQuality IOException");
                return false;
            }

        } catch (IOException e) {
            Logger.error(TAG, "compressPictureQuality baos IOException");
            return false;
        }

        return true;
    }

    public static void deleteTmpFile() {
        File tempDir = getTempDir(ApplicationContextHolder.getContext());
        // File.delete removes a directory only when it is empty, so this fails while temp.jpg is
        // still inside.
        if (tempDir == null || !tempDir.delete()) {
            Logger.warn(TAG, "deleteTmpFile fail");
        } else {
            Logger.info(TAG, "deleteTmpFile success");
        }
    }

    /**
     * 获取缓存文件
     *
     * @param context 上下文参数
     * @return 临时文件路径
     */
    @Nullable
    private static String getTempFilePath(@NonNull Context context) {
        File tempDir = getTempDir(context);
        String filePath;
        if (tempDir == null) {
            return null;
        }

        try {
            String tempDirPath = tempDir.getCanonicalPath();
            // The name is fixed, so every save overwrites the previous temp.jpg.
            filePath = tempDirPath + File.separator + "temp.jpg";
        } catch (IOException e) {
            Logger.debug(TAG, " getCanonicalPath exception. ");
            filePath = null;
        }

        return filePath;
    }

    /**
     * 获取文件的大小
     *
     * @param picPath 文件的存储路径
     * @return 文件的大小
     */
    public static int getFileSize(String picPath) throws FileNotFoundException, IOException {
        Logger.debug(TAG, "getFileSize enter!");
        int len = 0;
        // Any IOException, FileNotFoundException included, is caught below, so a failure yields 0
        // instead of propagating.
        try (FileInputStream fis = new FileInputStream(picPath)) {
            len = fis.available();
        } catch (IOException e) {
            Logger.error(TAG, "getFileSize IOException:" + e.getMessage());
        }
        return len;
    }

    /**
     * 压缩图片，需要设置缩放比例
     *
     * @param options 参数
     * @return 缩放比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options) {

        // Takes the larger of the two rounded-up ratios. 4000x3000 gives ceil(2.08)=3 and
        // ceil(2.78)=3, so 3; a width of 1921 already gives 2; 1920x1080 or smaller gives 1, as
        // does 0x0 from a failed bounds decode.
        float width = options.outWidth;
        float height = options.outHeight;
        // 最大宽高
        int xScale = (int) Math.ceil(width / MAX_WIDTH);
        int yScale = (int) Math.ceil(height / MAX_HEIGHT);

        // 缩放最大的为 最终缩放比例
        return (xScale > 1 || yScale > 1) ? Math.max(xScale, yScale) : 1;

    }

    /**
     * 获取临时目录
     *
     * @param context 上下文参数
     * @return 临时目录
     */
    @Nullable
    private static File getTempDir(Context context) {
        // Optional.map turns any null step into empty, so a null context or an unavailable
        // directory ends as null.
        return Optional.ofNullable(context)
                .map(Context::getApplicationContext)
                .map(BitmapUtils::getStorageContext)
                .map(BitmapUtils::openTempDir)
                .orElse(null);
    }

    /**
     * 压缩位图
     *
     * @param bitmap   待压缩的位图
     * @param filePath 文件路径
     * @return 位图文件路径
     */
    private static String compressBitmapToJpg(Bitmap bitmap, String filePath) {
        if (compressToFile(bitmap, filePath)) {
            Logger.debug(TAG, "compressBitmapToJpg , filePath = " + filePath);
            return filePath;
        }

        return null;
    }

    /**
     * 获取存储上下文
     *
     * @param context 上下文参数
     * @return 存储上下文
     */
    private static Context getStorageContext(Context context) {
        // 设备保护存储的使用在 N 以上才有效
        return SysUtils.isAtLeastNougat()
                ? context.createDeviceProtectedStorageContext()
                : context;
    }

    /**
     * 打开临时文件夹
     *
     * @param context 上下文参数
     * @return 临时文件夹
     */
    private static File openTempDir(Context context) {
        // getDir creates the directory if it does not yet exist and returns it.
        return context.getDir("temp", Context.MODE_PRIVATE);
    }

    /**
     * 将uri转为bitmap
     *
     * @param uri URI
     * @return Bitmap
     */
    public static Bitmap decodeBitmapFromUri(@NonNull Uri uri) {
        Logger.debug(TAG, "uri:" + uri);
        // The "_data" column is read as a local file path, and the image is decoded straight from
        // disk rather than through a stream from the resolver.
        Cursor cursor = ApplicationContextHolder
                .getContext()
                .getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
        if (cursor == null) {
            Logger.error(TAG, "cursor is null");
            return null;
        }
        String imgpath = null;
        try {
            // An empty cursor leaves imgpath null.
            if (cursor.moveToFirst()) {
                imgpath = cursor.getString(0);
            }
        } catch (UnsupportedOperationException e) {
            Logger.debug(TAG, "parseBitmapByPhotoAlbum Exception." + "uri:" + uri);
        } catch (IllegalStateException e) {
            Logger.error(TAG, "parseBitmapByPhotoAlbum IllegalStateException");
        } finally {
            // Closed in finally so the cursor is released on every path, including the caught
            // exceptions.
            cursor.close();
        }

        if (StringUtils3.isEmpty(imgpath)) {
            Logger.error(TAG, "parseBitmapByPhotoAlbum imgpath is null.");
            return null;
        }

        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(imgpath);
        } catch (OutOfMemoryError e) {
            Logger.error(TAG, "file is too big\uff0cdecodeFile OutOfMemoryError");
            return null;
        }
        if (bitmap == null) {
            Logger.warn(TAG, "decodeFile result is null");
            return null;
        }
        // The decoded image is encoded again at quality 100 into the temp file. A failed
        // write is only logged, and the bitmap is still returned.
        try {
            BufferedOutputStream outputStream = new BufferedOutputStream(
                    new FileOutputStream(new File(getTempDir(ApplicationContextHolder.getContext()), "temp.jpg")));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            Logger.error(TAG, "parseBitmapByPhotoAlbum exception: " + e.getMessage());
        }
        return bitmap;
    }

    /**
     * 获得图片压缩质量
     *
     * @param bmpSize 图片大小
     * @return 图片压缩质量
     */
    private static int getCompressQuality(int bmpSize) {
        // Each bound is exclusive. 4 MB gives 55, 1.2 MB gives 70, exactly 1 MB gives 80, 300 KB
        // gives 80 and 150 KB gives 100.
        if (bmpSize > SIZE_THRESHOLD_3M) {
            return 55;
        } else if (bmpSize > SIZE_THRESHOLD_1_5M) {
            return 65;
        } else if (bmpSize > SIZE_THRESHOLD_1M) {
            return 70;
        } else if (bmpSize > SMALL_FILE_SIZE) {
            return 80;
        } else {
            return 100;
        }
    }
}
