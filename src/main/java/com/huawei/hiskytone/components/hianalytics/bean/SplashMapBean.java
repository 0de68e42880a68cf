/*
 * Builds the map for a splash-page event straight from a launch Bundle and holds no instance
 * state. buildReportMap picks a from code from the bundle's channel and copies a fixed set of
 * bundle strings. It then calls getParams, which acts only when from is 1, turning the query
 * parameters of the bundle's uri into a JSON string.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.utils.ParseUtil;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeUri;

import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏页面事件上报实体类
 */
public class SplashMapBean {
    private static final String TAG = "SplashMapBean";

    /**
     * 生成上报实体map
     *
     * @param bundle 标识业务
     */
    public static LinkedHashMap<String, String> buildReportMap(Bundle bundle) {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        // A null bundle yields a map holding only log_ver.
        if (bundle == null) {
            return reportMap;
        }
        String channel = bundle.getString("channel", "");
        boolean isPush = ParseUtil.isSupportedType(channel);
        Logger.info(TAG, "getReportMap channel: " + channel);
        // Example: a channel that ParseUtil.isSupportedType accepts gives from 5; any channel it
        // rejects gives 1.
        int from = isPush ? 5 : 1;
        reportMap.put("from", String.valueOf(from));
        // evaid is the current time in milliseconds, so two maps built from the same bundle differ
        // here.
        reportMap.put("evaid", String.valueOf(System.currentTimeMillis()));
        reportMap.put("channel", channel);
        // String.valueOf turns a missing key into the text "null" rather than a null entry, so
        // each of these keys is always present.
        reportMap.put("appid", String.valueOf(bundle.getString("appId")));
        reportMap.put("promotionid", String.valueOf(bundle.getString("promotionId")));
        reportMap.put("activity_type", String.valueOf(bundle.getString("activityType")));
        reportMap.put("params_ver", String.valueOf(bundle.getString("v")));
        reportMap.put("source_iso", String.valueOf(bundle.getString("iso")));
        reportMap.put("pid", String.valueOf(bundle.getString("pid")));
        reportMap.put("wotaskid", String.valueOf(bundle.getString("wotaskid")));
        // params is null whenever from is 5, because getParams fills it only for from 1.
        reportMap.put("params", getParams(from, bundle));
        // A flag: 0 when the stored unread count is 0, 1 for any other count.
        reportMap.put("unreadMsg", String.valueOf(SkytoneSpManager.getUnreadMsgCount() == 0 ? 0 : 1));
        return reportMap;
    }

    /**
     * Returns null unless from is 1. When from is 1, it returns at least "{}", even if the uri is
     * missing or empty.
     */
    private static String getParams(int from, Bundle bundle) {
        String params = null;
        if (from == 1) {
            JSONObject object = new JSONObject();
            try {
                String uriString = bundle.getString("uri");
                if (!TextUtils.isEmpty(uriString)) {
                    SafeUri uri = SafeUri.parse2(uriString);
                    Set<String> queries = uri.getQueryParameterNames2();
                    if (!ArrayUtils.isEmpty(queries)) {
                        for (String query : queries) {
                            String qValue = uri.getQueryParameter2(query);
                            // Query names whose value comes back null are skipped, so the JSON
                            // holds only names with values.
                            if (qValue != null) {
                                object.put(query, qValue);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // On a JSON error the method logs it and still returns whatever pairs were added
                // before the failure.
                Logger.error(TAG, "occur error in getParams");
            }
            params = object.toString();
        }

        return params;
    }
}
