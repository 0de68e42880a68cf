/*
 * Looks up a package's app name by sending a form-encoded "rpk.upgrade" query to a fixed endpoint
 * and reading the reply. getAppName gathers device fields and a one-entry "rpks" JSON array for
 * the package at version 0. requestParams URL-encodes the map into a key=value&... string, and
 * CheckRpkUpdateRequest posts it. handleResponse then takes the app name from the first "rpkInfo"
 * entry. An encoding failure, an empty response or any JSON error ends in null rather than an
 * exception.
 */
package com.huawei.fastengine.fastview.checkRpk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.fastengine.fastview.FastSDKEngine;
import com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils;
import com.huawei.fastengine.fastview.util.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RpkInfoQuerier {

    private static final String TAG = "RpkInfoQuerier";
    /**
     * Package-private and not final, so code in the same package can replace the endpoint before
     * getAppName runs.
     */
    String RPKUPDATE_URL = "https://store.cloud.example/hwmarket/api/tlsApis";

    /**
     * Returns the app name from handleResponse, or null when encoding fails, the server response
     * is empty, or a JSONException is raised while building or parsing.
     */
    public String getAppName(Context context, String packageName) {
        String appName = null;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "rpk.upgrade");
            params.put("phoneType", android.os.Build.MODEL);
            params.put("androidVer", Build.VERSION.RELEASE);
            params.put("emuiApiLevel", DeviceUtils.systemPropertiesGet("ro.build.version.emui"));
            params.put("zone", "CN");
            params.put("locale", getLanguage(context));
            params.put("engineVer", "0");
            JSONObject rpkJson = new JSONObject();
            rpkJson.put("pkgName", packageName);
            // Version "0" and an empty version name describe the package as not installed, so the
            // server treats any version it knows as newer.
            rpkJson.put("versionCode", "0");
            rpkJson.put("versionName", "");
            JSONArray rpkArray = new JSONArray();
            rpkArray.put(rpkJson);
            // The array is sent as its JSON text in a single form field, for example
            // [{"pkgName":"p","versionCode":"0","versionName":""}].
            params.put("rpks", rpkArray.toString());
            params.put("supportRpkType", String.valueOf(FastSDKEngine.getSupportRpkType(context)));
            StringBuilder paramsRequest = requestParams(params);
            // requestParams returns null only for a null or empty map or an encoding failure; the
            // map here always has entries, so this branch covers the encoding case.
            if (null == paramsRequest) {
                FastViewLogUtils.e(TAG, "paramsRequest null");
            } else {
                String response = new CheckRpkUpdateRequest(context).requestServer(paramsRequest, RPKUPDATE_URL);
                if (!TextUtils.isEmpty(response)) {
                    FastViewLogUtils.d(TAG, "dong CheckRpkUpdateTask response" + response);
                    appName = handleResponse(response);
                }
            }
        } catch (JSONException e) {
            FastViewLogUtils.e(TAG, "JSONException");
        }
        return appName;
    }


    /**
     * Parse the json returned by the server. If rtnCode is 0, return the appName of the
     * first rpk info entry when both its appId and appName are non-empty, otherwise return null
     *
     * @param response returned json
     */
    private String handleResponse(String response) {
        try {
            JSONObject serverResponse = new JSONObject(response);
            // optInt yields 0 when "rtnCode" is absent or not numeric, so a reply without the
            // field is handled as success.
            int retCode = serverResponse.optInt("rtnCode");
            if (retCode == 0) {
                FastViewLogUtils.i(TAG, "rpk checkupload success!");
                // getJSONArray throws when "rpkInfo" is missing, which is caught below and yields
                // null.
                JSONArray rpkInfoResponse = serverResponse.getJSONArray("rpkInfo");
                if (rpkInfoResponse != null && rpkInfoResponse.length() > 0) {
                    if (rpkInfoResponse.length() >= 1) {
                        JSONObject rpkInfo = rpkInfoResponse.getJSONObject(0);
                        if (rpkInfo != null) {
                            // getString throws on a missing key, so an entry without appId or
                            // appName also ends in the catch and returns null.
                            String appId = rpkInfo.getString("appId");
                            String appName = rpkInfo.getString("appName");
                            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appName)) {
                                FastViewLogUtils.d(TAG, " CheckRpkUpdateTask appName" + appName);
                                return appName;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            FastViewLogUtils.e(TAG, "JSONException.");
        }
        return null;

    }

    public static String getLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Joins language and country, for example "zh_CN"; a locale with no country gives a
        // trailing underscore such as "en_".
        return configuration.locale.getLanguage() + "_" + configuration.locale.getCountry();
    }

    /**
     * Builds "k1=v1&k2=v2" with URL-encoded values and raw keys, in HashMap iteration order, so
     * parameter order is not fixed. A null or empty value becomes "k=". A value "a b" encodes to
     * "a+b".
     */
    public static StringBuilder requestParams(Map<String, String> paramAddress) {
        StringBuilder sbParams = null;
        try {
            if (paramAddress != null && !paramAddress.isEmpty()) {
                sbParams = new StringBuilder();
                for (Map.Entry<String, String> entry : paramAddress.entrySet()) {
                    String encoderTempParam = "";
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        encoderTempParam = URLEncoder.encode(entry.getValue(), "UTF-8");
                    }
                    sbParams.append(entry.getKey()).append("=").append(encoderTempParam).append("&");
                }
                // Drops the trailing '&' left by the loop; the map is non-empty here, so the
                // builder always holds at least one character.
                sbParams.deleteCharAt(sbParams.length() - 1);
            }
        } catch (UnsupportedEncodingException de) {
            // On an encoding failure the partly built string is discarded and null is returned.
            sbParams = null;
        }
        return sbParams;
    }
}
