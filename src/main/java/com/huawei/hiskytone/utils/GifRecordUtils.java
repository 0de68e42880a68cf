/*
 * Keeps an in-memory record of GIF URLs that have been loaded, stored as the values returned by
 * SHA.ˏ rather than as raw strings. saveRecord adds a URL's hash, checkRecord tests for it, and
 * clearRecord empties the record. All three share one static set, so the record lasts until
 * clearRecord runs or the process ends.
 */
package com.huawei.hiskytone.utils;

import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.HashSet;

/**
 * 记录加载过的gif图片.
 *
 */
public class GifRecordUtils {

    /**
     * Static and shared by every caller; nothing here writes it to storage.
     */
    private static HashSet<String> urlHashes = new HashSet<>();

    /**
     * 记录加载过的gif图片path.
     *
     * @param url 记录
     */
    public static void saveRecord(String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.warn("GifRecordUtils", "saveRecord url is null.");
            return;
        }

        // A URL saved twice hashes to the same value, so the set keeps a single entry for it.
        urlHashes.add(SHA.ˏ(url));
        if (Logger.isSupportDebug2()) {
            Logger.buildHeader("GifRecordUtils", "saveRecord url: " + url
                                                  + " , sha256: " + SHA.ˏ(url) + " ,list: "
                                                  + urlHashes.toString());
        }
    }

    /**
     * 查询是否加载过该gif图片.
     *
     * @param url 记录
     * @return true:已加载过,false:未加载过.
     */
    public static boolean checkRecord(String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.warn("GifRecordUtils", "checkRecord url is null.");
            // A null or empty URL reports true, so callers treat it like a GIF that has already
            // been loaded.
            return true;
        }

        if (Logger.isSupportDebug2()) {
            Logger.buildHeader("GifRecordUtils", "saveRecord url: " + url + " , sha256: "
                                                  + SHA.ˏ(url) + " ,list: " + urlHashes.toString());
        }
        return urlHashes.contains(SHA.ˏ(url));
    }

    /**
     * 清除全部的记录数据.
     */
    public static void clearRecord() {
        Logger.buildHeader("GifRecordUtils", "clearRecord.");
        urlHashes.clear();
    }
}
