/*
 * Reads files packaged in the app's assets through the application Context and copies them to a
 * path on the file system. copyAsset is the overwriting form of copyAssetFile. copyAssetFile
 * validates both names, checks or creates the target folder, opens the asset through openAsset and
 * streams it into the file. Failed checks and IOExceptions are logged and reported as false or
 * null rather than thrown.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetFileUtils {
    private static final String TAG = "AssertFileUtils";

    public static boolean copyAsset(String srcAsset, String targetFile) {
        return copyAssetFile(srcAsset, targetFile, true);
    }

    /**
     * Returns true only after the whole asset has been written and flushed. With overWrite false,
     * an existing target makes it return false without touching the file. The parent folder is
     * created when missing; a path with no parent part skips that step.
     */
    public static boolean copyAssetFile(String srcAssert, String destFile, boolean overWrite) {
        InputStream in = null;
        OutputStream out = null;
        try {
            if (StringUtils3.isEmpty(srcAssert)) {
                Logger2.error(TAG, "Failed to copy assert file. Input 'assertFileName' is null.");
                return false;
            } else if (StringUtils3.isEmpty(destFile)) {
                Logger2.error(TAG, "Failed to copy assert file. Input 'destFileName' is null.");
                return false;
            } else {
                File destFileObject = new File(destFile);
                if (!overWrite && destFileObject.exists()) {
                    Logger2.warn(TAG, "Target file already exists. No longer to copy.");
                    return false;
                }
                File destDirFileObject = destFileObject.getParentFile();
                if (!(destDirFileObject == null || destDirFileObject.exists() || destDirFileObject.mkdirs())) {
                    Logger2.error(TAG, "Failed to copy assert file. Unable to create directory for target file.");
                    Logger2.debug(TAG, "Path:" + destFile);
                    return false;
                }
                in = openAsset(srcAssert);
                if (in == null) {
                    Logger2.error(TAG, "Failed to copy assert file. Current assert file may not exists.");
                    return false;
                } else {
                    out = new FileOutputStream(destFileObject);
                    // Copies in 1024-byte chunks until read reports end of stream; for a 2500-byte
                    // asset the reads return 1024, 1024, 452 and then -1.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int readLen = in.read(buffer);
                        if (readLen <= 0) {
                            break;
                        }
                        out.write(buffer, 0, readLen);
                    }
                    out.flush();
                    return true;
                }
            }
        } catch (IOException e) {
            Logger2.error(TAG, "An error occurred when copying Assert file.");
            Logger2.debug(TAG, "Detail: " + e.toString());
        } finally {
            CloseUtils.close(out);
            CloseUtils.close(in);
        }
        return false;
    }

    /**
     * Returns an open stream that the caller must close, or null when the name is empty, no
     * application Context is available, or the asset cannot be opened.
     */
    public static InputStream openAsset(String srcAssert) {
        InputStream in = null;
        if (StringUtils3.isEmpty(srcAssert)) {
            Logger2.error(TAG, "Failed to read assert file to stream. Input 'assertFileName' is null.");
            return in;
        }
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger2.error(TAG, "Failed to read assert file to stream. ContextUtils return a null context.");
            return in;
        }
        try {
            return context.getAssets().open(srcAssert);
        } catch (IOException e) {
            Logger2.error(TAG, "An IOException occurred when reading assert file to stream.");
            Logger2.debug(TAG, "Detail: " + e.toString());
            return in;
        }
    }
}
