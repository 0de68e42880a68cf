/*
 * Remembers which GIF URLs have been seen by storing, for each URL, the string returned by
 * d.b(url) in one static set shared by the whole process. saveRecord adds a key, checkRecord tests
 * for the same key, and clearRecords empties the set, so a record lasts until it is cleared or the
 * process ends.
 */
package com.huawei.hiskytone.controller.utils;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.secure.android.common.encrypt.hash.d;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashSet;

/**
 * gif动图记录工具
 *
 */
public class GifRecordUtils {

    private static final String TAG = "GifRecordUtils";

    /**
     * Holds d.b(url) results rather than URLs, so saving the same URL twice leaves a single entry.
     */
    private static final HashSet<String> sha256Records = new HashSet<>();

    /**
     * 检查是否存在记录
     *
     * @param url 动图地址
     * @return 存在返回true, 否则false
     */
    public static boolean checkRecord(String url) {
        // A null or empty URL is reported as already recorded, so callers treat it as nothing new
        // to handle.
        if (StringUtils3.isEmpty(url)) {
            Logger.w(TAG, "checkRecord url is null.");
            return true;
        }
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "saveRecord url: " + url + " , sha256: " + d.b(url) + " ,list: " + sha256Records);
        }
        return sha256Records.contains(d.b(url));
    }

    /**
     * 清空缓存记录
     */
    public static void clearRecords() {
        Logger.d(TAG, "clearRecord.");
        sha256Records.clear();
    }

    /**
     * 保存记录
     *
     * @param url 动图地址
     */
    public static void saveRecord(String url) {
        // Null or empty URLs are dropped without storing anything.
        if (StringUtils3.isEmpty(url)) {
            Logger.w(TAG, "saveRecord url is null.");
            return;
        }
        sha256Records.add(d.b(url));
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "saveRecord url: " + url + " , sha256: " + d.b(url) + " ,list: " + sha256Records);
        }
    }
}
