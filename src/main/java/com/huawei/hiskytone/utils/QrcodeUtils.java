/*
 * Reads a QR or DataMatrix code from an image the user picked from the photo album. It resolves
 * the content Uri to a file path through MediaStore. It then decodes the file at reduced size and
 * passes the bitmap to the HMS scan kit. It returns the raw value of the first result. It returns
 * null when no path can be found and an empty string for other failures.
 */
package com.huawei.hiskytone.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.Objects;

/**
 * 描述：二维码工具类
 */
public final class QrcodeUtils {

    /**
     * Only static helpers are provided, so the class is never instantiated.
     */
    private QrcodeUtils() {

    }

    static {
        Logger.addTag("QrcodeUtils", "vsimproduct");
    }

    /**
     * 解析本地相册中选择的图片中的二维码
     *
     * @param context Context
     * @param uri 用于解析文件的uri
     * @return 解析的二维码字符串
     */
    public static String parseBitmapByPhotoAlbum(Context context, Uri uri) {
        Logger.info("QrcodeUtils", "parseBitmapByPhotoAlbum");
        String imgPath = getAlbumPicPath(context, uri);
        // A missing path returns null, while a failed decode or scan returns an empty string, so
        // callers can tell the two cases apart.
        if (StringUtils.isEmpty(imgPath)) {
            Logger.warn("QrcodeUtils", "parseBitmapByPhotoAlbum, imgPath is null.");
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass decodes only the image bounds, filling outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        // The sample size scales the height toward about 400 pixels. A 1200-pixel-high image gives
        // 3, while a 300-pixel one gives 0, which is raised to 1 below.
        options.inSampleSize = options.outHeight / 400;
        if (options.inSampleSize <= 0) {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        // This second pass decodes the pixels. It returns null if the file cannot be read as an
        // image.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        if (null == bitmap || bitmap.isRecycled()) {
            Logger.warn("QrcodeUtils", "parseBitmapByPhotoAlbum, bitmap is invalied.");
            return "";
        }
        // The scan accepts QR codes and DataMatrix codes, and photo mode is set because the image
        // comes from a saved picture rather than a camera frame.
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(context, bitmap,
                new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE,
                        HmsScan.DATAMATRIX_SCAN_TYPE).setPhotoMode(true).create());
        if (ArrayUtils.isEmpty(hmsScans)) {
            Logger.warn("QrcodeUtils", "parseBitmapByPhotoAlbum, hmsScans is null!");
            return "";
        }
        // Only the first detected code is used; any further codes in the picture are ignored.
        HmsScan hmsScan = ArrayUtils.get(hmsScans, 0, null);
        if (Objects.isNull(hmsScan)) {
            Logger.warn("QrcodeUtils", "decodeAsync, scan is null");
            return "";
        }
        String originalValue = hmsScan.getOriginalValue();
        if (!StringUtils.isEmpty(originalValue)) {
            Logger.info("QrcodeUtils", "parseBitmapByPhotoAlbum, success.");
            return originalValue;
        }
        Logger.warn("QrcodeUtils", "parseBitmapByPhotoAlbum, null.");
        return "";
    }

    /**
     * 获取选择图片的路径
     *
     * @param context Context
     * @param uri 用于解析文件的uri
     * @return 文件路径
     */
    private static String getAlbumPicPath(Context context, Uri uri) {
        Logger.info("QrcodeUtils", "getAlbumPicPath");
        // A null Uri returns an empty string rather than querying the resolver.
        if (null == uri) {
            Logger.warn("QrcodeUtils", "getAlbumPicPath, uri is null");
            return "";
        }
        // The query asks for the single DATA column, so getString(0) below reads the file path.
        Cursor pictureCursor =
                context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA},
                        null, null, null);
        try {
            if (null == pictureCursor) {
                Logger.warn("QrcodeUtils", "getAlbumPicPath, cursor is null");
                return "";
            }
            if (!pictureCursor.moveToFirst()) {
                Logger.warn("QrcodeUtils", "getAlbumPicPath, cursor is empty");
                return "";
            }
            return pictureCursor.getString(0);
        } finally {
            // The finally block closes the cursor on every return path, including the early
            // returns.
            CloseUtils.close(pictureCursor);
        }
    }
}
