package com.huawei.fastviewsdk.framework.loader.impl;

import android.content.Context;

import com.huawei.fastviewsdk.framework.loader.BaseLoader;
import com.huawei.hicloud.base.utils.FileUtils;

/**
 * 文件加载器
 */
public class FileLoader extends BaseLoader {
    public FileLoader() {
        super("file");
    }

    @Override
    protected String onLoad(Context context, String uri) {
        String realName = getSchemeSpecificPartWithoutPrefix(uri);
        if (!FileUtils.fileExists(realName)) {
            // A missing file throws rather than returning null, and the exception propagates out
            // of load to its caller.
            throw new IllegalArgumentException("File not found. uri:" + uri);
        }
        return FileUtils.readFromFile(realName);
    }

    @Override
    public boolean requireNetwork() {
        return false;
    }
}
