/*
 * Decides what a web page at a given URL may do, using partner security policies from cached
 * service parameters or, when those carry none, four built-in JSON policies. getPolicyFromUrl
 * accepts only https URLs, and findPolicyByUrl walks the partners in list order until matchPolicy
 * finds a policy whose domain rules match. The winning policy gets its partner's identity, and its
 * permission list is cut down to the permissions the app's package requests. The has* methods then
 * check domains, JS APIs and URL schemes against that policy.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.pm.PackageInfo;
import android.webkit.URLUtil;

import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PartnerSecurityPolicyInfo;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PolicyPermission;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class PartnerSecurityPolicyHelper
{
    /**
     * Each scheme constant is a regular expression matched against the whole string with
     * Pattern.matches, so a trailing ".*" allows any text after the prefix.
     */
    public static final String ALIPAYS_SCHEMA = "alipays://.*";
    public static final String ALIPAY_CONNECT_SCHEMA = "alipayconnect://.*";
    public static final String ALIPAY_SCHEMA = "alipay://.*";
    public static final String HIAPP_SCHEMA = "hiapp://com\\\\.huawei\\\\.appmarket\\\\?activityName=activityUri\\\\|appdetail\\\\.activity&params=\\\\{\\\"params\\\":\\\\[\\\\{\\\"name\\\":\\\"uri\\\",\\\"type\\\":\\\"String\\\",\\\"value\\\":\\\"app\\\\|YOUR_APP_ID\\\"\\\\}\\\\]\\\\}&channelId=123412";
    public static final String PARTNER_APP_SCHEMA = "bluebirdrides://.*";
    private static final String PARTNER_10010001_POLICY_JSON = "{\"partnerID\":\"10010001\",\"partnerName\":\"Northwind Trips\",\"policy\":[{\"domain\":[\"vendor.example\",\"northwindtrips.example\"],\"schema\":[\"weixin://wap/pay\\\\?.*\",\"alipays://.*\",\"alipay://.*\"],\"jsapi\":[\"getVer\",\"closeWebView\"]}]}";
    private static final String PARTNER_10010002_POLICY_JSON = "{\"partnerID\":\"10010002\",\"partnerName\":\"Bluebird Rides\",\"policy\":[{\"domain\":[\"bluebirdrides.example\"],\"schema\":[\"bluebirdrides://.*\",\"hiapp://com\\\\.huawei\\\\.appmarket\\\\?activityName=activityUri\\\\|appdetail\\\\.activity&params=\\\\{\\\"params\\\":\\\\[\\\\{\\\"name\\\":\\\"uri\\\",\\\"type\\\":\\\"String\\\",\\\"value\\\":\\\"app\\\\|YOUR_APP_ID\\\"\\\\}\\\\]\\\\}&channelId=123412\"],\"jsapi\":[\"getVer\",\"closeWebView\"]}]}";
    private static final String PARTNER_10010003_POLICY_JSON = "{\"partnerID\":\"10010003\",\"partnerName\":\"Maple Docs\",\"policy\":[{\"domain\":[\"mapledocs.example\"],\"schema\":[\"weixin://wap/pay\\\\?.*\",\"alipays://.*\",\"alipay://.*\"],\"jsapi\":[\"getVer\",\"closeWebView\"],\"permissions\":[{\"permission\":\"android.permission.CAMERA\",\"enDesc\":\"Camera\",\"cnDesc\":\"\u76f8\u673a\"},{\"permission\":\"android.permission.READ_EXTERNAL_STORAGE\",\"enDesc\":\"Readmemorycard\",\"cnDesc\":\"\u8bfb\u53d6\u5b58\u50a8\u5361\"},{\"permission\":\"android.permission.WRITE_EXTERNAL_STORAGE\",\"enDesc\":\"Writememorycard\",\"cnDesc\":\"\u5199\u5165\u5b58\u50a8\u5361\"}],\"downloadPermitted\":1}]}";
    private static final String PARTNER_10010004_POLICY_JSON = "{\"partnerID\":\"10010004\",\"partnerName\":\"Harbor Desk\",\"policy\":[{\"domain\":[\"harbordesk.example\"],\"permissions\":[{\"permission\":\"android.permission.READ_EXTERNAL_STORAGE\",\"enDesc\":\"Readmemorycard\",\"cnDesc\":\"\u8bfb\u53d6\u5b58\u50a8\u5361\"}]}]}";
    private static final String TAG = "PartnerSecurityPolicyHelper";
    public static final String WEIXIN_PAY_SCHEMA = "weixin://wap/pay\\\\?.*";
    
    public PartnerSecurityPolicyHelper() {
        super();
    }
    
    /**
     * Returns null when the policy is null, its permission list is empty or the app requests no
     * permissions. Otherwise it returns a new list, in server order, of entries whose trimmed name
     * the app requests or that starts with skytone. Example: with requested [CAMERA], entries
     * CAMERA and LOCATION yield [CAMERA] and one error log for LOCATION.
     */
    public static List<PolicyPermission> filterPolicyPermission(Policy policy) {
        if(policy == null) {
            return null;
        }

        List<PolicyPermission> filtered = new ArrayList<>();
        List<PolicyPermission> permissions = policy.getPermissionList();
        List<String> requested = PartnerSecurityPolicyHelper.getRequestedPermissions();
        if(!CollectionUtils.isCollectionEmpty(permissions) && !CollectionUtils.isCollectionEmpty(requested)) {
            for(PolicyPermission permission : permissions) {
                // Trimming lets a server name with stray spaces still match the package's entry.
                // An entry with a null name is never kept.
                String name = permission.getPermission() == null ? null : permission.getPermission().trim();
                // permissions with the skytone prefix are kept even when the app does not request them
                if(name != null && name.startsWith("skytone")) {
                    filtered.add(permission);
                }

                // The continue skips the error log below for names the app requests.
                if(name != null && requested.contains(name)) {
                    filtered.add(permission);
                    continue;
                }

                Logger.error("PartnerSecurityPolicyHelper", "server permission is invalid, permission = " + name);
            }

            Logger.info("PartnerSecurityPolicyHelper", "filterPolicyPermission ok, size = " + filtered.size());
            return filtered;
        }

        Logger.error("PartnerSecurityPolicyHelper", "filterPolicyPermission : ps or mPs is null!");
        return null;
    }

    /**
     * Never returns null. Missing params give a new empty list, and an empty server list is
     * replaced by four defaults parsed afresh on each call, so changes made to them do not carry
     * over to later calls. A non-empty server list is returned as serviceParams gives it.
     */
    public static List<PartnerSecurityPolicyInfo> getPartnerPolicyInfos() {
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getLocalParams();
        Logger.debug("PartnerSecurityPolicyHelper", "getPolicys serviceParams = " + serviceParams);
        if(serviceParams == null) {
            Logger.info("PartnerSecurityPolicyHelper", "inWhiteList, serviceParams is null");
            return new ArrayList<>();
        }

        List<PartnerSecurityPolicyInfo> policyInfos = serviceParams.getPartnerSecurityPolicy();
        if(CollectionUtils.isCollectionEmpty(policyInfos)) {
            Logger.debug("PartnerSecurityPolicyHelper", "serviceParams policy is null. use default policy");
            policyInfos = new ArrayList<>();
            policyInfos.add(JsonUtils.fromJson("{\"partnerID\":\"10010001\",\"partnerName\":\"Northwind Trips\",\"policy\":[{\"domain\":[\"vendor.example\",\"northwindtrips.example\"],\"schema\":[\"weixin://wap/pay\\\\?.*\",\"alipays://.*\",\"alipay://.*\"],\"jsapi\":[\"getVer\",\"closeWebView\"]}]}", PartnerSecurityPolicyInfo.class));
            policyInfos.add(JsonUtils.fromJson("{\"partnerID\":\"10010002\",\"partnerName\":\"Bluebird Rides\",\"policy\":[{\"domain\":[\"bluebirdrides.example\"],\"schema\":[\"bluebirdrides://.*\",\"hiapp://com\\\\.huawei\\\\.appmarket\\\\?activityName=activityUri\\\\|appdetail\\\\.activity&params=\\\\{\\\"params\\\":\\\\[\\\\{\\\"name\\\":\\\"uri\\\",\\\"type\\\":\\\"String\\\",\\\"value\\\":\\\"app\\\\|YOUR_APP_ID\\\"\\\\}\\\\]\\\\}&channelId=123412\"],\"jsapi\":[\"getVer\",\"closeWebView\"]}]}", PartnerSecurityPolicyInfo.class));
            policyInfos.add(JsonUtils.fromJson("{\"partnerID\":\"10010003\",\"partnerName\":\"Maple Docs\",\"policy\":[{\"domain\":[\"mapledocs.example\"],\"schema\":[\"weixin://wap/pay\\\\?.*\",\"alipays://.*\",\"alipay://.*\"],\"jsapi\":[\"getVer\",\"closeWebView\"],\"permissions\":[{\"permission\":\"android.permission.CAMERA\",\"enDesc\":\"Camera\",\"cnDesc\":\"\u76f8\u673a\"},{\"permission\":\"android.permission.READ_EXTERNAL_STORAGE\",\"enDesc\":\"Readmemorycard\",\"cnDesc\":\"\u8bfb\u53d6\u5b58\u50a8\u5361\"},{\"permission\":\"android.permission.WRITE_EXTERNAL_STORAGE\",\"enDesc\":\"Writememorycard\",\"cnDesc\":\"\u5199\u5165\u5b58\u50a8\u5361\"}],\"downloadPermitted\":1}]}", PartnerSecurityPolicyInfo.class));
            policyInfos.add(JsonUtils.fromJson("{\"partnerID\":\"10010004\",\"partnerName\":\"Harbor Desk\",\"policy\":[{\"domain\":[\"harbordesk.example\"],\"permissions\":[{\"permission\":\"android.permission.READ_EXTERNAL_STORAGE\",\"enDesc\":\"Readmemorycard\",\"cnDesc\":\"\u8bfb\u53d6\u5b58\u50a8\u5361\"}]}]}", PartnerSecurityPolicyInfo.class));
        }

        return policyInfos;
    }

    public static List<String> getRequestedPermissions() {
        PackageInfo info = SafePackageManager.create(ApplicationContextHolder.getContext()).getCurrentPackageInfo(4096);
        // Falls back to a new empty list when the package info or its requested permissions are
        // missing. Otherwise Arrays.asList gives a fixed-size view of the array, so callers must
        // not add or remove entries.
        return info == null || info.requestedPermissions == null ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
    }

    /**
     * URLs that URLUtil.isHttpsUrl rejects get null before any policy lookup. On a match the
     * permission list is replaced by the filtered one, which may be null when filtering has
     * nothing to work with.
     */
    public static Policy getPolicyFromUrl(String url) {
        if(!URLUtil.isHttpsUrl(url)) {
            Logger.warn("PartnerSecurityPolicyHelper", "getPolicyFromPartnerSecurityPolicyInfo url is not https");
            return null;
        }

        Policy policy = PartnerSecurityPolicyHelper.findPolicyByUrl(url);
        if(policy != null) {
            policy.setPermissionList(PartnerSecurityPolicyHelper.filterPolicyPermission(policy));
        }

        return policy;
    }

    /**
     * Returns the first matching policy across partners in list order and copies that partner's ID
     * and names onto it; later partners are not checked. Null infos are skipped, and null comes
     * back when no partner matches.
     */
    private static Policy findPolicyByUrl(String url) {
        Policy policy = null;
        if(StringUtils3.isEmpty(url)) {
            Logger.error("PartnerSecurityPolicyHelper", "getPolicyFromPartnerSecurityPolicyInfo url is null");
            return null;
        }

        // host is computed only for the debug log below; matching uses the full url.
        String host = WebUrlHelper.decodeUrlOrEmpty(url);
        Logger.debug("PartnerSecurityPolicyHelper", "getPolicyFromPartnerSecurityPolicyInfo host is " + host);
        for(PartnerSecurityPolicyInfo info : PartnerSecurityPolicyHelper.getPartnerPolicyInfos()) {
            if(info == null) {
                continue;
            }

            policy = PartnerSecurityPolicyHelper.matchPolicy(url, info.getPolicys());
            if(policy != null) {
                policy.setPartnerID(info.getPartnerID());
                policy.setPartnerName(info.getPartnerName());
                policy.setEnPartnerName(info.getEnPartnerName());
                break;
            }
        }

        return policy;
    }

    /**
     * False for a null policy or an empty url. Otherwise WebUrlHelper checks the url against the
     * policy's domain rules.
     */
    public static boolean hasDomain(Policy policy, String url) {
        boolean result = false;
        if(policy == null) {
            Logger.error("PartnerSecurityPolicyHelper", "haveDomain policy is null");
        }
        else if(StringUtils3.isEmpty(url)) {
            Logger.error("PartnerSecurityPolicyHelper", "haveDomain url is null");
        }
        else {
            result = WebUrlHelper.matchesUrlRules(url, policy.getTypeDomainList());
        }

        return result;
    }

    /**
     * Exact, case-sensitive match of the JS API name against the policy's list: getVer passes when
     * listed, but getver does not. Empty input, a null policy or an empty list give false.
     */
    public static boolean hasJsapi(Policy policy, String jsapi) {
        boolean result = false;
        if(StringUtils3.isEmpty(jsapi)) {
            Logger.error("PartnerSecurityPolicyHelper", "have jsapi is null");
        }
        else if(policy == null) {
            Logger.error("PartnerSecurityPolicyHelper", "have policy is null");
        }
        else {
            List<String> jsapiList = policy.getJsapiList();
            if(!CollectionUtils.isCollectionEmpty(jsapiList)) {
                for(String allowed : jsapiList) {
                    if(!jsapi.equals(allowed)) {
                        continue;
                    }

                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public static boolean hasSchema(Policy policy, String schema) {
        boolean result = false;
        if(policy == null) {
            Logger.error("PartnerSecurityPolicyHelper", "haveSchema policy is null");
        }
        else if(StringUtils3.isEmpty(schema)) {
            Logger.error("PartnerSecurityPolicyHelper", "haveSchema schema is null");
        }
        else {
            List<String> schemaList = policy.getSchemaList();
            if(!CollectionUtils.isCollectionEmpty(schemaList)) {
                for(String pattern : schemaList) {
                    if(!Pattern.matches(pattern, schema)) {
                        continue;
                    }

                    return true;
                }

                // Logged only when the list was non-empty and no pattern matched.
                Logger.error("PartnerSecurityPolicyHelper", "haveSchema not match");
            }
        }

        return result;
    }

    public static boolean isAlipaySchema(String schema) {
        boolean result = schema != null ? Pattern.matches("alipays://.*", schema) || Pattern.matches("alipay://.*", schema) || Pattern.matches("alipayconnect://.*", schema) : false;
        return result;
    }

    public static boolean isWeixinSchema(String schema) {
        // Null gives false. Otherwise the whole scheme must match WEIXIN_PAY_SCHEMA.
        boolean result = schema != null ? Pattern.matches("weixin://wap/pay\\\\?.*", schema) : false;
        return result;
    }

    /**
     * Null entries are skipped and the first policy whose domain list matches the url wins, so
     * list order decides between overlapping domains.
     */
    private static Policy matchPolicy(String url, List<Policy> policies) {
        if(CollectionUtils.isCollectionEmpty(policies)) {
            return null;
        }

        for(Policy policy : policies) {
            if(policy == null) {
                continue;
            }

            if(WebUrlHelper.matchesUrlRules(url, policy.getTypeDomainList())) {
                return policy;
            }
        }

        return null;
    }
}
