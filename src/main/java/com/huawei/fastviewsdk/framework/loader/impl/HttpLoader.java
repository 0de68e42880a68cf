/*
 * Downloads an http or https URI into a uniquely named temporary file under the app cache
 * directory, reads it back as text, then deletes it. A download error, a missing file or
 * unreadable content is logged and yields null.
 */
package com.huawei.fastviewsdk.framework.loader.impl;

import android.content.Context;
import android.util.Pair;

import com.huawei.fastviewsdk.framework.loader.BaseLoader;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.File;
import java.util.UUID;

/**
 * Http 加载器
 */
public class HttpLoader extends BaseLoader {

    private static final String TAG = "HttpLoader";
    private static final String TMP_DIRECTORY = "FastViewHttpLoader";
    private static final String TEMP_SUFFIX = ".tmp";

    public HttpLoader() {
        super("http", "https");
    }

    /**
     * 获得需要写入的临时文件
     */
    private File getTempFile(Context context, String uri) {
        final File tmpDirectory = new File(context.getCacheDir(), TMP_DIRECTORY);
        // A random UUID name keeps concurrent loads from writing to the same file.
        String random = UUID.randomUUID().toString();
        File tmpFile = new File(tmpDirectory, random + TEMP_SUFFIX);
        // The file is also registered for deletion when the VM terminates normally.
        tmpFile.deleteOnExit();
        return tmpFile;
    }

    @Override
    protected String onLoad(Context context, String uri) {
        File tempFile = getTempFile(context, uri);
        // Clears any file already at that path, so a stale file cannot be read back as this
        // download's result.
        FileUtils.deleteFile(tempFile);

        // Blocks the calling thread until the download settles.
        Pair<Integer, String> downloadResult = HttpUtil.downloadFile(context, uri, tempFile.getPath());
        // Only code 0 counts as success. The handler's -2, bad parameter 3, no network 1 and
        // exception 13 all take the else branch.
        if (downloadResult.first == HttpUtil.HTTP_CODE_OK) {
            if (!tempFile.exists()) {
                Logger2.error(TAG, "Download success. But download file doesn't exist.");
                return null;
            }

            String content = FileUtils.readFromFile(tempFile.getPath());
            if (content == null) {
                Logger2.error(TAG, "Download success. But download file is empty or failed to read.");
                return null;
            }

            FileUtils.deleteFile(tempFile);
            return content;
        } else {
            Logger2.error(TAG, "Failed to load card script from uri. [code=" + downloadResult.first + ", msg="
                + downloadResult.second + "]");
            return null;
        }
    }

    @Override
    public boolean requireNetwork() {
        return true;
    }
}
