/*
 * Tests whether a URI can be opened for reading and writing by opening a file descriptor through
 * the ContentResolver and closing it at once. The outcome maps onto DownloadErrorType values. A
 * null argument and an unexpected exception both map to OTHER, so only the log line tells them
 * apart.
 */
package com.huawei.hicloud.download.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.model.DownloadErrorType;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Uri类型资源的检测工具类
 */
public class UriUtils {
    private static final String TAG = "UriUtils";

    /**
     * 检测Uri指向的资源是否有效
     *
     * @param context Context
     * @param uri Uri
     * @return DownloadErrorType
     */
    public static DownloadErrorType checkResourceValid(Context context, Uri uri) {
        if (uri == null) {
            Logger.e(TAG, "checkResourceValid, Uri is null");
            return DownloadErrorType.OTHER;
        }
        if (context == null) {
            Logger.e(TAG, "checkResourceValid, context is null");
            return DownloadErrorType.OTHER;
        }
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // The returned descriptor is closed right after it is opened.
            ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "rw");
            // A null descriptor without an exception still counts as NO_ERROR.
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    // A failed close does not change the result, because the open already
                    // succeeded.
                    Logger.w(TAG, "checkResourceValid, close IOException");
                }
            }
            return DownloadErrorType.NO_ERROR;
        } catch (FileNotFoundException e) {
            Logger.w(TAG, "checkResourceValid, FileNotFoundException");
            return DownloadErrorType.FILE_NOT_FOUND;
        } catch (SecurityException e) {
            Logger.w(TAG, "checkResourceValid, has no access");
            return DownloadErrorType.SECURITY_EXCEPTION;
        } catch (Exception e) {
            Logger.w(TAG, "checkResourceValid, Exception " + e.getClass().getName());
            return DownloadErrorType.OTHER;
        }
    }
}
