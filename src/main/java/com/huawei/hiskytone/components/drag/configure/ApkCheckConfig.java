/*
 * Loads the update configuration from the raw resource upd_cfg once, in the constructor, and keeps
 * the parsed JSON in config for all later queries. parseApkInfos turns each entry of its apks
 * array whose pkg equals a module name into an ApkInfo; getApkInfo picks the newest of those, and
 * the two version checks compare entry versions with the version installed for the module's
 * package. A config that failed to load makes every query find no entries.
 */
package com.huawei.hiskytone.components.drag.configure;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.drag.schema.ApkInfo;
import com.huawei.hiskytone.components.drag.schema.DepInfo;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApkCheckConfig {

    /**
     * Null when the resource could not be read, went over the size limit, was empty or was not
     * valid JSON.
     */
    private JSONObject config;

    public ApkCheckConfig() {
        config = loadConfigJson();
    }

    /**
     * 获取某个模块最优的升级信息
     */
    public ApkInfo getApkInfo(String moduleName) {
        if (config == null) {
            Logger.error("ApkCheckConfig", "JSONObject from upd_cfg.data is null.");
            return null;
        }

        List<ApkInfo> apkInfos = parseApkInfos(moduleName);
        if (apkInfos.isEmpty()) {
            return null;
        }

        // The first entry wins ties: a later one replaces it only when isNewerThan returns true.
        ApkInfo bestMatchUpdate = apkInfos.get(0);

        // 如果有多个升级信息，则选取版本最高的
        for (int i = 1; i < apkInfos.size(); i++) {
            if (apkInfos.get(i).isNewerThan(bestMatchUpdate)) {
                bestMatchUpdate = apkInfos.get(i);
            }
        }

        return bestMatchUpdate;
    }

    /**
     * 检查某个模块当前安装的apk版本是否在待更新版本列表中
     */
    public boolean hasMatchingVersion(Context context, String moduleName) {
        List<ApkInfo> apkInfos = parseApkInfos(moduleName);
        // The module name doubles as the package name for the installed version lookup; an empty
        // entry list returns false.
        int currentVersion = PackageUtils.getVersionCode(context, moduleName);

        for (ApkInfo updateInfo : apkInfos) {
            if (updateInfo.getVersion() == currentVersion) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检查某个模块当前安装的apk版本是否是最高版本
     */
    public boolean isBestVersionInstalled(Context context, String moduleName) {
        ApkInfo apkInfo = getApkInfo(moduleName);
        if (apkInfo == null) {
            return false;
        }

        int currentVersion = PackageUtils.getVersionCode(context, moduleName);
        // Only the newest configured entry counts here; matching an older entry returns false,
        // unlike hasMatchingVersion.
        if (apkInfo.getVersion() == currentVersion) {
            return true;
        }

        return false;
    }

    public List<ApkInfo> parseApkInfos(String moduleName) {
        List<ApkInfo> apkInfos = new ArrayList<>();

        if (config == null) {
            Logger.error("ApkCheckConfig", "JSONObject from upd_cfg.data is null.");
            return apkInfos;
        }

        try {
            JSONArray apkInfoList = config.getJSONArray("apks");
            for (int i = 0; i < apkInfoList.length(); i++) {
                JSONObject jsonobject = apkInfoList.getJSONObject(i);
                if (jsonobject != null) {
                    String pkg = jsonobject.getString("pkg");
                    // Entries for other packages are skipped; several entries for the same package
                    // each become a separate ApkInfo.
                    if (!TextUtils.isEmpty(pkg) && moduleName.equals(pkg)) {
                        JSONObject apk = jsonobject.getJSONObject("apk");
                        ApkInfo result = new ApkInfo();
                        result.setPkgName(pkg);
                        result.setFile(apk.getString("file"));
                        result.setLabel(apk.getString("sign"));
                        result.setVersion(apk.getInt("ver"));
                        if ("com.huawei.skytone".equals(pkg)) {
                            String from = apk.getString("from");
                            // With commas the pieces are kept untrimmed, e.g. "5, 6" gives "5" and
                            // " 6"; matchRule in BaseCheck trims each rule before use. A single
                            // value is trimmed here.
                            if (from.contains(",")) {
                                result.setFrom(from.split(","));
                            } else {
                                result.setFrom(new String[]{from.trim()});
                            }
                            Logger.debug("ApkCheckConfig", "result blacklist: " + result);
                        }
                        if ("com.huawei.cloudwifi".equals(pkg)) {
                            String from = apk.getString("from");
                            if (from.contains(",")) {
                                result.setFrom(from.split(","));
                            } else {
                                result.setFrom(new String[]{from.trim()});
                            }
                            Logger.debug("ApkCheckConfig", "result whitelist: " + result);
                        }
                        DepInfo depInfo = new DepInfo();
                        // Without a dep object the DepInfo keeps its default-constructed values;
                        // fw fills patch, modem fills major and tee fills minor.
                        if (apk.has("dep")) {
                            JSONObject dep = apk.getJSONObject("dep");
                            depInfo.setPatch(dep.getInt("fw"));
                            depInfo.setMajor(dep.getInt("modem"));
                            depInfo.setMinor(dep.getInt("tee"));

                        }
                        result.setDepInfo(depInfo);

                        apkInfos.add(result);
                    }
                }
            }
        } catch (JSONException exception) {
            // Any missing key or wrong type ends the parse, but entries added before it are still
            // returned; e.g. if the second of three matching entries lacks ver, only the first is
            // returned.
            Logger.error("ApkCheckConfig", "json exception.");
            return apkInfos;
        }

        return apkInfos;
    }

    private JSONObject loadConfigJson() {
        String readFileByLines = "";
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = ContextUtils.getApplicationContext2().getResources()
                    .openRawResource(R.raw.upd_cfg);
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            // Reads in 512-char chunks, appending only readCount chars so a short final read adds
            // no stale buffer content.
            char[] buffer = new char[512];
            int readCount;
            // The limit is 20 * 1024 * 1024 = 20,971,520 chars; going over it returns null, and
            // the finally block still closes both streams.
            int maxBufferSize = 20 * 1024 * 1024;
            while ((readCount = reader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, readCount);
                if (stringBuilder.length() > maxBufferSize) {
                    Logger.error("ApkCheckConfig", "very big buffer size");
                    return null;
                }
            }
            readFileByLines = stringBuilder.toString();

        } catch (IOException exception) {
            // After an IO error readFileByLines stays empty, so the empty check below returns
            // null.
            Logger.error("ApkCheckConfig", "io exception.");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    Logger.warn("ApkCheckConfig", "reader.close");
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException exception) {
                    Logger.warn("ApkCheckConfig", "is.close");
                }
            }
        }

        if (TextUtils.isEmpty(readFileByLines)) {
            Logger.error("ApkCheckConfig", "readFileByLines is null.");
            return null;
        }

        try {
            return new JSONObject(readFileByLines);
        } catch (JSONException e) {
            Logger.error("ApkCheckConfig", "Read JSONObject from cfg failed ");
            Logger.debug("ApkCheckConfig", "Details: " + e.getMessage());
            return null;
        }
    }
}
