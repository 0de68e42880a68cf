/*
 * Loads one JSON configuration from an app raw resource and answers per-package queries about the
 * APK entries listed in it. The constructor parses the resource once into the final config field,
 * which is null when reading, the size limit or parsing fails; every query checks it first.
 * getApkInfoList is the base query: it scans the "apks" array and turns each entry whose "pkg"
 * equals the requested name into an ApkInfo. getApkInfo keeps only the newest of those entries.
 * isVersionMatched compares the installed version with that newest entry, while hasMatchingVersion
 * accepts a match with any entry.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.huawei.hiskytone.drag.schema.ApkInfo;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑白名单的配置
 *
 */
public class ApkCheckConfigLoader {
    private static final String TAG = "ApkCheckConfig";
    // 20M
    private static final int MAX_CONFIG_SIZE = 20 * 1024 * 1024;
    private static final String SKYTONE_PACKAGE = "com.huawei.skytone";
    private static final String CLOUDWIFI_PACKAGE = "com.huawei.cloudwifi";
    /**
     * Set once by the constructor and never changed; null means the configuration could not be
     * read or parsed.
     */
    private final JSONObject config;

    /**
     * Reads and parses the whole resource synchronously on the constructing thread.
     */
    public ApkCheckConfigLoader() {
        config = loadConfig();
    }

    private JSONObject loadConfig() {
        InputStream is = null;
        BufferedReader bufReader = null;
        String readFileByLines = "";
        try {
            is = ApplicationContextHolder.getContext().getResources().openRawResource(LegacyViewStateService.get().getRetryCount());
            // Decodes the resource as UTF-8.
            bufReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            StringBuilder sbuff = new StringBuilder();
            char[] buff = new char[512];
            while (true) {
                int len = bufReader.read(buff);
                if (len == -1) {
                    break;
                }
                sbuff.append(buff, 0, len);
                // The limit is checked after each append of up to 512 chars and counts characters,
                // not bytes, so the text can reach 20 * 1024 * 1024 = 20,971,520 chars plus up to
                // 511 more before loading stops; this early return still runs the finally block.
                if (sbuff.length() > MAX_CONFIG_SIZE) {
                    Logger2.error(TAG, "very big buffer size");
                    return null;
                }
            }
            readFileByLines = sbuff.toString();
        } catch (IOException e) {
            Logger2.error(TAG, "io exception.");
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    Logger2.warn(TAG, "reader.close");
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger2.warn(TAG, "is.close");
                }
            }
        }
        // An IOException or an empty resource leaves the text empty, and the loader then yields a
        // null config.
        if (TextUtils.isEmpty(readFileByLines)) {
            Logger2.error(TAG, "readFileByLines is null.");
            return null;
        }
        try {
            return new JSONObject(readFileByLines);
        } catch (JSONException e) {
            Logger2.error(TAG, "Read JSONObject from cfg failed ");
            Logger2.debug(TAG, "Details: " + e.getMessage());
            return null;
        }
    }

    /**
     * get apk info list
     *
     * @param pkgName 包名
     * @return apk信息列表
     */
    public List<ApkInfo> getApkInfoList(String pkgName) {
        List<ApkInfo> apkInfoList = new ArrayList<>();

        if (config == null) {
            Logger2.error(TAG, "JSONObject from upd_cfg.data is null.");
            return apkInfoList;
        }

        try {
            // A missing "apks" key throws a JSONException, which the catch below turns into an
            // empty list.
            JSONArray apksObject = config.getJSONArray("apks");
            for (int i = 0; i < apksObject.length(); i++) {
                JSONObject jsonObject = apksObject.getJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }

                // getString throws when "pkg" is absent, which ends the whole scan rather than
                // skipping the entry.
                String pkg = jsonObject.getString("pkg");
                if (TextUtils.isEmpty(pkg)) {
                    continue;
                }

                // 只取指定包名的信息
                if (!pkgName.equals(pkg)) {
                    continue;
                }

                // "apk" with its "file", "sign" and "ver" keys is required; if any is missing the
                // scan stops, and entries already added are still returned.
                JSONObject apk = jsonObject.getJSONObject("apk");
                ApkInfo apkInfo = new ApkInfo();
                apkInfo.setPackageName(pkg);
                apkInfo.setFilePath(apk.getString("file"));
                apkInfo.setExtraInfo(apk.getString("sign"));
                apkInfo.setVersionCode(apk.getInt("ver"));
                if (SKYTONE_PACKAGE.equals(pkg)) {
                    String from = apk.getString("from");
                    // A value containing a comma is split on commas without trimming, so "a, b"
                    // gives ["a", " b"]; a value without a comma becomes a one-element array
                    // holding the trimmed value.
                    apkInfo.setFrom(from.contains(",") ? from.split(",") : new String[]{from.trim()});
                    Logger2.debug(TAG, "result blacklist: " + apkInfo);
                }
                if (CLOUDWIFI_PACKAGE.equals(pkg)) {
                    String whiteFrom = apk.getString("from");
                    apkInfo.setFrom(whiteFrom.contains(",") ? whiteFrom.split(",") : new String[]{whiteFrom.trim()});
                    Logger2.debug(TAG, "result whitelist: " + apkInfo);
                }

                //添加依赖信息
                Point3D depInfo = new Point3D();
                // "dep" is optional and maps fw to Z, modem to X and tee to Y; without it the
                // entry still gets a Point3D in its default state.
                if (apk.has("dep")) {
                    JSONObject dep = apk.getJSONObject("dep");
                    depInfo.setZ(dep.getInt("fw"));
                    depInfo.setX(dep.getInt("modem"));
                    depInfo.setY(dep.getInt("tee"));
                }
                apkInfo.setDepInfo(depInfo);

                apkInfoList.add(apkInfo);
            }
        } catch (JSONException e) {
            // The list built before the exception is returned, so a malformed entry hides itself
            // and all entries after it.
            Logger2.error(TAG, "json exception.");
        }
        return apkInfoList;
    }

    /**
     * 获得最新的Apk信息对象
     *
     * @param pkgName 包名
     * @return Apk信息
     */
    public ApkInfo getApkInfo(String pkgName) {
        if (config == null) {
            Logger2.error(TAG, "JSONObject from upd_cfg.data is null.");
            return null;
        }

        // Also returns null when no entry matches pkgName.
        List<ApkInfo> allApkInfos = getApkInfoList(pkgName);
        if (allApkInfos.isEmpty()) {
            return null;
        }

        ApkInfo apkInfo = allApkInfos.get(0);
        // A later entry replaces the current pick only when isNewerThan returns true, so the
        // earliest entry wins unless a later one reports itself newer.
        for (int i = 1; i < allApkInfos.size(); i++) {
            if (allApkInfos.get(i).isNewerThan(apkInfo)) {
                apkInfo = allApkInfos.get(i);
            }
        }

        return apkInfo;
    }

    /**
     * 是否与Apk设定的版本匹配
     *
     * @param context 当前环境上下文
     * @param pkgName 包名
     * @return 如果匹配返回true，否则返回false
     */
    public boolean isVersionMatched(Context context, String pkgName) {
        ApkInfo apkInfo = getApkInfo(pkgName);
        if (apkInfo == null) {
            return false;
        }

        // Only the newest entry counts: with entries at ver 3 and 5 where 5 is newest, an
        // installed version 3 gives false here but true in hasMatchingVersion.
        int ver = PackageUtils2.getVersionCode(context, pkgName);
        return apkInfo.getVersionCode() == ver;
    }

    /**
     * 是否有匹配的版本号
     *
     * @param context 当前环境的上下文
     * @param pkgName 包名
     * @return 如果有可以匹配的版本号，则返回true，否则返回false
     */
    public boolean hasMatchingVersion(Context context, String pkgName) {
        // With a null config the list is empty and the result is false.
        List<ApkInfo> versionList = getApkInfoList(pkgName);
        int ver = PackageUtils2.getVersionCode(context, pkgName);
        for (ApkInfo info : versionList) {
            if (info.getVersionCode() == ver) {
                return true;
            }
        }
        return false;
    }
}
