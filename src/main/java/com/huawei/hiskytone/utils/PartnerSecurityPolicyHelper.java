/*
 * Decides what a web page may do from partner policies supplied by the server. findPolicyByUrl
 * accepts only https URLs and walks the partner entries from getPartnerPolicyInfos. It returns the
 * first Policy whose domain list admits the URL, stamped with its partner's ID and names, and with
 * its permissions cut down by filterPolicyPermissions. The returned policy can then be checked
 * with hasMatchingSchema, hasMatchingDomain and hasMatchingJsApi. When the cached service
 * parameters carry no partner entries, four built-in defaults parsed from JSON strings are used
 * instead.
 */
package com.huawei.hiskytone.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.URLUtil;

import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.PartnerSecurityPolicyInfo;
import com.huawei.android.vsim.interfaces.message.Policy;
import com.huawei.android.vsim.interfaces.message.PolicyPermission;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 变更webview安全策略,从server获取
 */
public class PartnerSecurityPolicyHelper {
    /**
     * Regular expressions that isAlipayUrl and isWeixinPayUrl match against the whole string; the
     * same texts appear in the schema lists of the built-in default policies.
     */
    private static final String SCHEMA_ALIPAY = "alipay://.*";
    private static final String SCHEMA_ALIPAYS = "alipays://.*";
    private static final String SCHEMA_WEIXIN = "weixin://wap/pay\\\\?.*";
    private static final String TAG = "PartnerSecurityPolicyHelper";

    /**
     * 判断schema是否匹配
     *
     * @param policy policy
     * @param schema schema
     * @return schema是否匹配
     */
    public static boolean hasMatchingSchema(Policy policy, String schema) {
        if (policy == null) {
            Logger.error(TAG, "haveSchema policy is null");
            return false;
        }

        if (StringUtils.isEmpty(schema)) {
            Logger.error(TAG, "haveSchema schema is null");
            return false;
        }

        List<String> schemaList = policy.getSchemaList();
        if (ArrayUtils.isEmpty(schemaList)) {
            return false;
        }
        // The first matching entry returns true, so the order of entries only changes how soon the
        // loop stops, not the result.
        for (String hwSchema : schemaList) {
            if (Pattern.matches(hwSchema, schema)) {
                return true;
            }
        }
        Logger.error(TAG, "haveSchema not match");
        return false;
    }

    /**
     * 判断url是否匹配domain
     *
     * @param policy policy
     * @param url url
     * @return domain是否匹配
     */
    public static boolean hasMatchingDomain(Policy policy, String url) {
        if (policy == null) {
            Logger.error(TAG, "haveDomain policy is null");
            return false;
        }

        if (StringUtils.isEmpty(url)) {
            Logger.error(TAG, "haveDomain url is null");
            return false;
        }

        List<String> domainList = policy.getDomainList();
        if (ArrayUtils.isEmpty(domainList)) {
            Logger.error(TAG, "haveDomain domainList is null");
            return false;
        }

        // The matching rule lives in WebUrlHelper.isUrlInWhiteList; the list is copied into an
        // array only to fit that method's parameter.
        return WebUrlHelper.isUrlInWhiteList(url, domainList.toArray(new String[domainList.size()]));
    }

    /**
     * 判断jsapi是否匹配
     *
     * @return true or false
     */
    public static boolean hasMatchingJsApi(Policy policy, String jsapi) {
        // Unlike schemas, API names are compared by exact, case-sensitive equality, not as
        // patterns. A null or empty name, a null policy or an empty list gives false.
        if (StringUtils.isEmpty(jsapi)) {
            Logger.error(TAG, "have jsapi is null");
            return false;
        }
        if (policy == null) {
            Logger.error(TAG, "have policy is null");
            return false;
        }

        List<String> jsapiList = policy.getJsapiList();
        if (ArrayUtils.isEmpty(jsapiList)) {
            return false;
        }
        for (String sApi : jsapiList) {
            if (jsapi.equals(sApi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从PartnerSecurityPolicyInfo的列表中找到URL能匹配到的Policy
     *
     * @param url url
     * @return Hw Policy
     */
    public static Policy findPolicyByUrl(String url) {
        // Only https URLs get a policy: URLUtil.isHttpsUrl rejects http, other schemes and null,
        // so such pages return null before the cache is read.
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.warn(TAG, "getPolicyFromPartnerSecurityPolicyInfo url is not https");
            return null;
        }

        Policy hp = findPolicyFromPartnerInfos(url);
        if (hp != null) {
            // The found policy's permission list is replaced by its filtered form. When filtering
            // finds no server or no manifest permissions it returns null, and that null becomes
            // the policy's permission list.
            hp.setPermissionList(filterPolicyPermissions(hp));
        }
        return hp;
    }

    private static Policy findPolicyFromPartnerInfos(String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.error(TAG, "getPolicyFromPartnerSecurityPolicyInfo url is null");
            return null;
        }

        Logger.buildHeader(TAG, "getPolicyFromPartnerSecurityPolicyInfo host is "
                + WebUrlHelper.getAuthority(url));

        // Null here means no valid service parameters are cached; an empty server list has already
        // been replaced by the defaults inside getPartnerPolicyInfos.
        List<PartnerSecurityPolicyInfo> partnerSecurityPolicyInfos = getPartnerPolicyInfos();
        if (partnerSecurityPolicyInfos == null) {
            return null;
        }
        // Partners are tried in list order and the first one with a matching policy wins, so an
        // earlier partner whose domains also cover the URL shadows later ones.
        for (PartnerSecurityPolicyInfo partnerSecurityPolicyInfo : partnerSecurityPolicyInfos) {
            if (partnerSecurityPolicyInfo == null) {
                continue;
            }
            List<Policy> policies = partnerSecurityPolicyInfo.getPolicys();
            Policy policy = findMatchingPolicy(url, policies);
            if (policy != null) {
                // The partner's identity is copied onto the returned Policy object itself, so
                // callers can read it from the policy alone.
                policy.setPartnerID(partnerSecurityPolicyInfo.getPartnerID());
                policy.setPartnerName(partnerSecurityPolicyInfo.getPartnerName());
                policy.setEnPartnerName(partnerSecurityPolicyInfo.getEnPartnerName());
                return policy;
            }
        }
        return null;
    }

    private static Policy findMatchingPolicy(String url, List<Policy> policies) {
        if (ArrayUtils.isEmpty(policies)) {
            return null;
        }
        // Null policies and policies without domains are skipped rather than ending the search;
        // within one partner the first policy whose domains admit the URL is returned.
        for (Policy tmpPolicy : policies) {
            if (tmpPolicy == null) {
                continue;
            }
            List<String> domainList = tmpPolicy.getDomainList();
            if (ArrayUtils.isEmpty(domainList)) {
                continue;
            }
            if (WebUrlHelper.isUrlInWhiteList(url,
                    domainList.toArray(new String[domainList.size()]))) {
                return tmpPolicy;
            }
        }
        return null;
    }

    /**
     * 从cache中获取PartnerSecurityPolicyInfo
     *
     * @return PartnerSecurityPolicyInfo list
     */
    public static List<PartnerSecurityPolicyInfo> getPartnerPolicyInfos() {
        // The cache is restored from preferences on every call, so each lookup reflects what is
        // currently stored; getValidParams decides whether the stored parameters are usable.
        ServiceParamsCache spc = ServiceParamsCache.restoreFromPreference();
        ServiceParams serviceParams = spc.getValidParams();
        Logger.buildHeader(TAG, "getPolicys serviceParams = " + serviceParams);

        if (serviceParams == null) {
            Logger.info(TAG, "inWhiteList, serviceParams is null");
            return null;
        }

        List<PartnerSecurityPolicyInfo> partnerSecurityPolicyInfos =
                serviceParams.getPartnerSecurityPolicy();
        // A missing or empty server list falls back to built-in defaults, parsed from JSON afresh
        // on each call. Their schema entries are regular expressions, hence the doubled backslash
        // escaping inside the Java strings.
        if (ArrayUtils.isEmpty(partnerSecurityPolicyInfos)) {
            Logger.buildHeader(TAG, "serviceParams policy is null. use default policy");
            partnerSecurityPolicyInfos = new ArrayList<>();
            // Of the four defaults, only the third and fourth declare permissions, only the third
            // sets downloadPermitted, and the fourth has no schema or jsapi lists.
            partnerSecurityPolicyInfos.add(JsonUtils.fromJson(
                    "{\"partnerID\":\"10010001\",\"partnerName\":\"DemoPartnerA\",\"policy\":[{\"domain\":[\"vendor.example\",\"partner-a.example\"],\"schema\":[\"weixin://wap/pay\\\\?.*\",\"alipays://.*\",\"alipay://.*\"],\"jsapi\":[\"getVer\",\"closeWebView"
                            + "\"]}]}",
                    PartnerSecurityPolicyInfo.class));
            partnerSecurityPolicyInfos.add(JsonUtils.fromJson("{\"partnerID\":\"10010002\",\"partnerName\":\"DemoPartnerB\",\"policy\":[{\"domain\":[\"partner-b.example"
                            + "\"],\"schema\":[\"partnerb://.*\",\"hiapp://com\\\\.huawei\\\\.appmarket\\\\?activityName=activityUri\\\\|appdetail\\\\"
                            + ".activity&params=\\\\{\\\"params\\\":\\\\[\\\\{\\\"name\\\":\\\"uri\\\",\\\"type\\\":\\\"String\\\",\\\"value\\\":\\\"app\\\\|APP_ID"
                            + "\\\"\\\\}\\\\]\\\\}&channelId=123412\"],\"jsapi\":[\"getVer\",\"closeWebView\"]}]}",
                    PartnerSecurityPolicyInfo.class));
            partnerSecurityPolicyInfos.add(JsonUtils.fromJson("{\"partnerID\":\"10010003\",\"partnerName\":\"DemoPartnerC\",\"policy\":[{\"domain\":[\"partner-c.example"
                            + "\"],\"schema\":[\"weixin://wap/pay\\\\?.*\",\"alipays://.*\",\"alipay://.*\"],\"jsapi\":[\"getVer\",\"closeWebView\"],"
                            + "\"permissions\":[{\"permission\":\"android.permission.CAMERA\",\"enDesc\":\"Camera\",\"cnDesc\":\"相机\"},{\"permission\":"
                            + "\"android.permission.READ_EXTERNAL_STORAGE\",\"enDesc\":\"Readmemorycard\",\"cnDesc\":\"读取存储卡\"},{\"permission\":\"android"
                            + ".permission.WRITE_EXTERNAL_STORAGE\",\"enDesc\":\"Writememorycard\",\"cnDesc\":\"写入存储卡\"}],\"downloadPermitted\":1}]}",
                    PartnerSecurityPolicyInfo.class));
            partnerSecurityPolicyInfos.add(JsonUtils.fromJson("{\"partnerID\":\"10010004\",\"partnerName\":\"DemoPartnerD\",\"policy\":[{\"domain\":[\"support"
                            + ".vendor.example\"],\"permissions\":[{\"permission\":\"android.permission.READ_EXTERNAL_STORAGE\",\"enDesc\":\"Readmemorycard"
                            + "\",\"cnDesc\":\"读取存储卡\"}]}]}",
                    PartnerSecurityPolicyInfo.class));
        }
        return partnerSecurityPolicyInfos;
    }

    /**
     * 判断是否微信Url
     */
    public static boolean isWeixinPayUrl(String url) {
        // A null URL returns false before matching, since Pattern.matches would throw on a null
        // input; otherwise the whole URL must fit SCHEMA_WEIXIN.
        return url != null && Pattern.matches(SCHEMA_WEIXIN, url);
    }

    /**
     * 判断是否支付宝Url
     */
    public static boolean isAlipayUrl(String url) {
        // Either alipay pattern suffices; the null check guards both matches because the two
        // Pattern.matches calls are grouped in parentheses after it.
        return (url != null) && (Pattern.matches(SCHEMA_ALIPAYS, url)
                || Pattern.matches(SCHEMA_ALIPAY, url));
    }

    /**
     * 获取当前APP注册过的所有Manifest权限
     *
     * @return PermissionList
     */
    public static List<String> getManifestPermissions() {
        // Reads the permissions requested in this app's manifest via GET_PERMISSIONS. A missing
        // context, package manager, package info or permission array, or NameNotFoundException,
        // yields an empty list rather than null. On success the list is a fixed-size view of the
        // array.
        try {
            Context context = ContextUtils.getApplicationContext();
            if (context != null) {
                PackageManager packageManager =
                        ContextUtils.getApplicationContext().getPackageManager();
                if (packageManager != null) {
                    PackageInfo appInfo = packageManager.getPackageInfo(
                            context.getPackageName(), PackageManager.GET_PERMISSIONS);
                    if (appInfo != null && appInfo.requestedPermissions != null) {
                        return Arrays.asList(appInfo.requestedPermissions);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.info(TAG, "getManifestAllermissions Package Not Found");
        }
        return new ArrayList<String>();
    }

    /**
     * 过滤无效的PolicyPermission
     *
     * @param ps hwPolicy
     * @return PolicyPermission List
     */
    public static List<PolicyPermission> filterPolicyPermissions(Policy ps) {
        // Returns null, not an empty list, when the policy is null or when either the server
        // permissions or the manifest permissions are empty.
        if (ps == null) {
            return null;
        }

        List<PolicyPermission> mPs = new ArrayList<PolicyPermission>();

        List<PolicyPermission> psps = ps.getPermissionList();
        List<String> appps = getManifestPermissions(); // app注册的Manifest权限

        if (ArrayUtils.isEmpty(psps) || ArrayUtils.isEmpty(appps)) {
            Logger.error(TAG, "filterPolicyPermission : ps or mPs is null!");
            return null;
        }

        // 过滤
        for (PolicyPermission sper : psps) {
            // Names are trimmed so that surrounding whitespace from the server does not block a
            // manifest match; a null name is never kept.
            String sp = sper.getPermission() == null ? null : sper.getPermission().trim();

            // 自己增加的权限类型
            if (sp != null && sp.startsWith("skytone")) {
                mPs.add(sper);
            }

            // Other names are kept only when the manifest requests them. For example, server
            // entries for CAMERA and READ_EXTERNAL_STORAGE against a manifest requesting only
            // CAMERA keep just the CAMERA entry, and the other is logged and dropped.
            if (sp != null && appps.contains(sp)) {
                mPs.add(sper);
            } else {
                Logger.error(TAG, "server permission is invalid, permission = " + sp);
            }
        }
        Logger.info(TAG, "filterPolicyPermission ok, size = " + mPs.size());
        return mPs;
    }
}
