/*
 * Handles storage for downloads whose target is a content URI, working through the application's
 * ContentResolver. The length already downloaded is read from the SIZE column of a query on the
 * URI. Validity checks are delegated to UriUtils. The output stream is opened to append or to
 * truncate, depending on whether the request already has downloaded bytes.
 */
package com.huawei.hicloud.download.service;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.RequestOperator;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.download.utils.UriUtils;

import java.io.FileNotFoundException;
import java.io.OutputStream;

public class UriOperator extends RequestOperator {

    private static final String TAG = "UriOperator";

    public UriOperator(DownloadRequest request) {
        super(request);
    }

    @Override
    public long getDownloadedLength() throws Exception {
        long fileLength = 0;
        Uri uri = Uri.parse(request.getContentUri());
        ContentResolver contentResolver = ContextUtils.getApplicationContext().getContentResolver();
        // Try-with-resources closes the cursor. A null cursor, an empty result or a null SIZE
        // value leaves the length at 0, so the download starts over.
        try (Cursor cursor = contentResolver.query(uri, null, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (!cursor.isNull(sizeIndex)) {
                    fileLength = cursor.getLong(sizeIndex);
                    Logger.i(TAG, "setDownloadedBytes, uri length: " + fileLength);
                }
            }
        } catch (Exception exception) {
            // Query failures are logged and rethrown unchanged, so the caller decides how to
            // handle them.
            Logger.e(TAG, "getDownloadedLength exception");
            throw exception;
        }

        return fileLength;
    }

    @Override
    public DownloadErrorType checkResourceValid() {
        Uri uri = Uri.parse(request.getContentUri());
        return UriUtils.checkResourceValid(ContextUtils.getApplicationContext(), uri);
    }

    @Nullable
    @Override
    public OutputStream getOutputStream() {
        ContentResolver contentResolver = ContextUtils.getApplicationContext().getContentResolver();
        Uri uri = Uri.parse(request.getContentUri());
        boolean append = request.getDownloadBytes() > 0;

        OutputStream outputStream;
        try {
            // "wa" and "wt" are the ContentResolver modes for write-append and write-truncate. For
            // example, a request with 1024 downloaded bytes appends after those bytes instead of
            // clearing them.
            if (append) {
                outputStream = contentResolver.openOutputStream(uri, "wa");
            } else {
                outputStream = contentResolver.openOutputStream(uri, "wt");
            }
        } catch (FileNotFoundException e) {
            // A URI that cannot be opened yields null instead of an exception, the same as a file
            // path whose directory is unusable.
            Logger.e(TAG, "getOutputStream, FileNotFoundException");
            outputStream = null;
        }
        return outputStream;
    }
}
