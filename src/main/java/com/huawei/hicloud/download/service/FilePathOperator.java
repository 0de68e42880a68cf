/*
 * Handles storage for downloads written to a plain file path. It reports how many bytes already
 * exist so a transfer can resume, checks whether the target file is usable, and opens an output
 * stream. The stream appends when the request already has downloaded bytes and truncates the file
 * otherwise. getDownloadedLength relies on checkResourceValid to choose between resuming from the
 * file size, starting from zero, or throwing.
 */
package com.huawei.hicloud.download.service;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.RequestOperator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class FilePathOperator extends RequestOperator {

    private static final String TAG = "FilePathOperator";

    FilePathOperator(DownloadRequest request) {
        super(request);
    }

    @Override
    public long getDownloadedLength() throws Exception {
        // An empty path returns 0 here without throwing, even though checkResourceValid would
        // report OTHER for the same request.
        if (TextUtils.isEmpty(request.getFilePath())) {
            Logger.e(TAG, "filePath is empty");
            return 0;
        }

        DownloadErrorType resourceValid = checkResourceValid();
        long fileLength = 0;
        if (resourceValid == DownloadErrorType.NO_ERROR) {
            File file = new File(request.getFilePath());
            fileLength = file.length();
            Logger.i(TAG, "getDownloadedLength, file length: " + fileLength);
        } else if (resourceValid == DownloadErrorType.FILE_NOT_FOUND) {
            Logger.w(TAG, "getDownloadedLength, file not exist, download from start");
        } else if (resourceValid == DownloadErrorType.SECURITY_EXCEPTION) {
            // A file that exists but cannot be written becomes a SecurityException; any other
            // error type, such as OTHER, becomes an IOException naming that type.
            throw new SecurityException("File cannot write");
        } else {
            throw new IOException("getDownloadedLength error: " + resourceValid);
        }

        return fileLength;
    }

    @Override
    public DownloadErrorType checkResourceValid() {
        DownloadErrorType errorType;
        if (TextUtils.isEmpty(request.getFilePath())) {
            Logger.e(TAG, "checkResourceValid, filePath is empty");
            errorType = DownloadErrorType.OTHER;
        } else {
            File file = new File(request.getFilePath());
            // File.exists and canWrite can throw SecurityException under a security manager. That
            // case is mapped to the same error type as an unwritable file.
            try {
                if (!file.exists()) {
                    Logger.e(TAG, "checkResourceValid, file doesn't exist");
                    errorType = DownloadErrorType.FILE_NOT_FOUND;
                } else if (!file.canWrite()) {
                    Logger.e(TAG, "checkResourceValid, file exist but cannot write");
                    errorType = DownloadErrorType.SECURITY_EXCEPTION;
                } else {
                    errorType = DownloadErrorType.NO_ERROR;
                }
            } catch (SecurityException exception) {
                Logger.e(TAG, "checkResourceValid, SecurityException");
                errorType = DownloadErrorType.SECURITY_EXCEPTION;
            }
        }

        return errorType;
    }

    @Nullable
    @Override
    public OutputStream getOutputStream() {
        // Append only when an earlier attempt recorded bytes. With 0 bytes, FileOutputStream
        // truncates the file, so old content is overwritten.
        boolean append = request.getDownloadBytes() > 0;
        File file = new File(request.getFilePath());
        // When the parent directory cannot be ensured, the caller gets null rather than an
        // exception.
        if (!ensureFileDir(file)) {
            return null;
        }

        try {
            return new FileOutputStream(file, append);
        } catch (FileNotFoundException exception) {
            Logger.e(TAG, "getOutputStream, FileNotFoundException");
            return null;
        }
    }

    /**
     * Returns true only when the parent already is a directory or mkdirs has just created it. A
     * bare file name with no parent, or a parent path that exists as a regular file, gives false.
     */
    private boolean ensureFileDir(File file) {
        boolean created = false;
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            Logger.e(TAG, "ensureFileDir, parentFile is null");
        } else if (parentFile.isDirectory()) {
            created = true;
        } else if (!parentFile.exists()) {
            created = parentFile.mkdirs();
        }

        return created;
    }
}
