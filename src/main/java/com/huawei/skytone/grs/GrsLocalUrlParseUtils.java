/*
 * Resolves a GRS URL from the route configuration bundled in the app's assets.
 * parseLocalServicesData reads the asset file and maps it to GrsServicesData. getLocalGrsUrl then
 * looks up a service name, an address key and a country-or-area group, first through the
 * applications' custom services and, if that gives an empty result, through the top-level services
 * list. Both parsers walk the nested lists, skip incomplete entries, and take the address from
 * servings whose countryOrAreaGroup equals the requested value exactly. All methods are static and
 * hold no state.
 */
package com.huawei.skytone.grs;

import android.util.Log;

import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.service.grs.ServerEnv;

import java.util.List;
import java.util.Map;

/**
 * 本地Grs域名解析
 *
 */
public class GrsLocalUrlParseUtils {
    private static final String TAG = "GrsLocalUrlParseUtils";

    public static final String GLOBAL_ROUTE_CONFIG_FILE = "grs_app_global_route_config_skytone.json";

    private static final String DR_CODE = "DR1";

    /**
     * 根据serviceName和key解析GRS的url
     *
     * @param serviceName
     *            GRS的serviceName
     * @param key
     *            GRS的key
     * @return 请求通用公共参数url
     */
    public static String getLocalGrsUrl(GrsServicesData grsServicesData, ServerEnv env, String serviceName, String key, String countryOrArea, boolean bDebug) {
        Log.i(TAG, "getLocalGrsUrl, serviceName: " + serviceName + ",key: " + key);
        // In a debug build that targets the TEST environment, every call logs an error and shows a
        // failure toast (except for the siteKitUrl key), before the lookup runs and whatever it
        // returns.
        if (bDebug && env == ServerEnv.TEST) {
            if (!"siteKitUrl".equals(key)) {
                ToastUtils.showLongTextToast("Get GRS URL failed! serviceName:" + serviceName + ", key:" + key);
            }
            Log.e(TAG, "Get GRS URL failed! serviceName:" + serviceName + ", key:" + key);
        }
        // An empty service name or key, null data, or both lists being empty each return an empty
        // string rather than null.
        if (StringUtils3.isEmpty(serviceName) || StringUtils3.isEmpty(key)) {
            Log.w(TAG, "getLocalGrsUrl, serviceName or key is null");
            return "";
        }

        if (grsServicesData == null) {
            Log.w(TAG, "getLocalGrsUrl, mServiceData is null");
            return "";
        }
        List<GrsServicesData.ServicesInfo> servicesLocalList = grsServicesData.getApplications();
        List<GrsServicesData.OtherServicesInfo> otherServicesList = grsServicesData.getServices();

        if (CollectionUtils.isCollectionEmpty(servicesLocalList)
                && CollectionUtils.isCollectionEmpty(otherServicesList)) {
            Log.w(TAG, "getLocalGrsUrl, servicesLocalList and otherServicesList is null");
            return "";
        }

        // The applications list wins. The services list is searched only when that lookup comes
        // back empty, so if both define serviceName for the same group, the applications' address
        // is returned.
        String url = CollectionUtils.isCollectionEmpty(servicesLocalList) ? ""
                : parseSkyToneLocalUrl(servicesLocalList, serviceName, key, countryOrArea);
        if (StringUtils3.isEmpty(url) && !CollectionUtils.isCollectionEmpty(otherServicesList)) {
            Log.w(TAG, "getLocalGrsUrl, parseSkyToneLocalUrl is null, parseOtherServiceUrl");
            url = parseOtherServiceUrl(otherServicesList, serviceName, key, countryOrArea);
        }
        return url;
    }

    /**
     * 解析本地GRS文件
     *
     * @return 本地GRS解析的实体类对象
     */
    public static GrsServicesData parseLocalServicesData() {
        Log.i(TAG, "parseLocalServicesData");
        // The asset text is mapped to GrsServicesData with JsonUtils, and the result is meant to
        // be passed as the grsServicesData argument of getLocalGrsUrl.
        final String grsJson = ResourceUtils.readAssetString(
                GrsLocalUrlParseUtils.GLOBAL_ROUTE_CONFIG_FILE, 2);
        return  JsonUtils.fromJson(grsJson, GrsServicesData.class);
    }

    /**
     * Scans every top-level service. For each whose name equals serviceName, it takes
     * addresses.get(key) from each serving whose group equals countryOrArea, so the last match
     * overwrites earlier ones, and a key missing from the map yields null. A matching service with
     * no servings returns the URL found so far at once and ends the whole scan.
     */
    private static String parseOtherServiceUrl(List<GrsServicesData.OtherServicesInfo> otherServicesList,
                                        String serviceName, String key, String countryOrArea) {
        String url = "";
        for (GrsServicesData.OtherServicesInfo otherInfo : otherServicesList) {
            Log.i(TAG, "parseOtherServiceUrl, other service");
            if (otherInfo == null) {
                Log.w(TAG, "parseOtherServiceUrl, other otherInfo is null");
                continue;
            }
            String otherServiceName = otherInfo.getName();
            if (StringUtils3.isEmpty(otherServiceName)) {
                Log.w(TAG, "parseOtherServiceUrl, other otherServiceName is null");
                continue;
            }
            if (otherServiceName.equals(serviceName)) {
                List<GrsServicesData.ServingsInfo> otherServingsList = otherInfo.getServings();
                if (CollectionUtils.isCollectionEmpty(otherServingsList)) {
                    Log.w(TAG, "parseOtherServiceUrl, other otherServingsList is null");
                    return url;
                }
                for (GrsServicesData.ServingsInfo otherServings : otherServingsList) {
                    if (otherServings == null) {
                        Log.w(TAG, "parseOtherServiceUrl, other otherServings is null");
                        continue;
                    }
                    String otherCountryArea = otherServings.getCountryOrAreaGroup();
                    if (StringUtils3.isEmpty(otherCountryArea)) {
                        Log.w(TAG, "parseOtherServiceUrl, other otherCountryArea is null");
                        continue;
                    }
                    // countryOrArea is the receiver of equals, so the comparison is case-sensitive
                    // and countryOrArea must be non-null once any serving with a non-empty group
                    // is reached.
                    if (countryOrArea.equals(otherCountryArea)) {
                        Map<String,String> addressesMap = otherServings.getAddresses();
                        if (addressesMap == null) {
                            Log.w(TAG, "parseOtherServiceUrl, other addressesMap is null");
                            continue;
                        }
                        url = addressesMap.get(key);
                    }
                }
            }
        }
        Log.d(TAG, "parseOtherServiceUrl, url: " + url);
        return url;
    }

    /**
     * Descends from applications to custom services to servings, with the same name and group
     * matching and the same last-match-wins rule as parseOtherServiceUrl. Unlike that method, a
     * matching custom service with empty servings is skipped and the search goes on.
     */
    private static String parseSkyToneLocalUrl(List<GrsServicesData.ServicesInfo> servicesLocalList,
                                        String serviceName, String key, String countryOrArea) {
        String url = "";
        // Unlike the other loop, null entries here are not skipped.
        for (GrsServicesData.ServicesInfo servicesInfo : servicesLocalList) {
            List<GrsServicesData.CustomservicesInfo> customservicesList = servicesInfo.getCustomservices();
            if (CollectionUtils.isCollectionEmpty(customservicesList)) {
                Log.w(TAG, "parseSkyToneLocalUrl, customServicesInfoList is null");
                continue;
            }
            for (GrsServicesData.CustomservicesInfo customservicesInfo : customservicesList) {
                if (customservicesInfo == null) {
                    Log.w(TAG, "parseSkyToneLocalUrl, customServicesInfo is null");
                    continue;
                }
                String customInfoName = customservicesInfo.getName();
                if (StringUtils3.isEmpty(customInfoName)) {
                    Log.w(TAG, "parseSkyToneLocalUrl, customInfoName is null");
                    continue;
                }
                // The service name is compared case-sensitively, and several custom services with
                // the same name are all searched.
                if (customInfoName.equals(serviceName)) {
                    List<GrsServicesData.ServingsInfo> servingsList = customservicesInfo.getServings();
                    if (CollectionUtils.isCollectionEmpty(servingsList)) {
                        Log.w(TAG, "parseSkyToneLocalUrl, servingsList is null");
                        continue;
                    }
                    for (GrsServicesData.ServingsInfo servingsInfo : servingsList) {
                        if (servingsInfo == null) {
                            Log.w(TAG, "parseSkyToneLocalUrl, servingsInfo is null");
                            continue;
                        }
                        String countryArea = servingsInfo.getCountryOrAreaGroup();
                        if (StringUtils3.isEmpty(countryArea)) {
                            Log.w(TAG, "parseSkyToneLocalUrl, countryArea is null");
                            continue;
                        }
                        if (countryOrArea.equals(countryArea)) {
                            Map<String,String> addressesMap = servingsInfo.getAddresses();
                            if (addressesMap == null) {
                                Log.w(TAG, "parseSkyToneLocalUrl, addressesMap is null");
                                continue;
                            }
                            url = addressesMap.get(key);
                        }
                    }
                }
            }
        }
        Log.d(TAG, "parseSkyToneLocalUrl, url: " + url);
        return url;
    }

    private static class LocalParseException extends RuntimeException{
        public LocalParseException(String msg) {
            super(msg);
        }
    }

}
