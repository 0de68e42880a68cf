/*
 * Opens a file from the app's assets through the application context and hands back the stream. It
 * returns null instead of throwing when StringUtils.isEmpty7 rejects the name, no context is
 * available or the asset cannot be opened. The caller owns the returned stream and must close it.
 */
package com.huawei.skytone.framework.utils;

import android.content.Context;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取Assert文件工具类
 */
public final class AssertFileUtils {
    /**
     * To read the assert file to stream.
     *
     * @param assertFileName assert文件名
     * @return assert file stream.
     */
    public static InputStream openAssetFile(String assertFileName) {
        if (StringUtils.isEmpty7(assertFileName)) {
            Logger.error("AssertFileUtils", "Failed to read assert file to stream. Input 'assertFileName' is null.");
            return null;
        }

        Context context = ContextUtils.getApplicationContext2();
        if (context == null) {
            Logger.error("AssertFileUtils", "Failed to read assert file to stream. ContextUtils return a null context.");
            return null;
        }

        try {
            // The name is resolved relative to the assets root; a name with no matching asset ends
            // in the IOException branch below.
            return context.getAssets().open(assertFileName);
        } catch (IOException e) {
            Logger.error("AssertFileUtils", "An IOException occurred when reading assert file to stream.");
            Logger.buildHeader("AssertFileUtils", "Detail: " + e.toString());

            return null;
        }
    }
}
