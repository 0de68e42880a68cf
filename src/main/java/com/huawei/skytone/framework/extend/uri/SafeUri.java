package com.huawei.skytone.framework.extend.uri;

import android.net.Uri;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;
import java.util.Set;

/**
 * [关键词] Uri 安全封装，查询参数解析时捕获异常
 */
public final class SafeUri {
    private final Uri mUri;

    private SafeUri(Uri uri) {
        this.mUri = uri;
    }

    /**
     * parse
     *
     * @param uriString String
     * @return SafeUri
     */
    public static SafeUri parse(String uriString) {
        // Always wraps the parsed Uri; getScheme2, getAuthority2, getPathSegments2 and toBuilder
        // are not guarded against exceptions.
        return new SafeUri(Uri.parse(uriString));
    }

    /**
     * getQueryParameter
     *
     * @param param String
     * @return query param
     */
    public String getQueryParameter2(String param) {
        // Returns null both when the parameter is absent and on an exception.
        return getQueryParameterOrDefault(param, null);
    }

    /**
     * getQueryParameterOrDefault
     *
     * @param param    String
     * @param fallback String
     * @return query param, or fallback if an exception occurs
     */
    public String getQueryParameterOrDefault(String param, String fallback) {
        String ret = fallback;
        try {
            // A successful lookup of a missing parameter returns null, not the fallback; the
            // fallback is used only when an exception is thrown.
            ret = mUri.getQueryParameter(param);
        } catch (Exception e) {
            // The exception message goes only to debug; the error log omits it.
            Logger.debug("SafeUri", "getQueryParameter catch excepiton:" + e.getMessage());
            Logger.error("SafeUri", "getQueryParameter catch excepiton");
        }
        return ret;
    }

    /**
     * getScheme()
     *
     * @return String
     */
    public String getScheme2() {
        return mUri.getScheme();
    }

    /**
     * getAuthority()
     *
     * @return String
     */
    public String getAuthority2() {
        return mUri.getAuthority();
    }

    /**
     * getPathSegments()
     *
     * @return List
     */
    public List<String> getPathSegments2() {
        return mUri.getPathSegments();
    }

    /**
     * getQueryParameterNames()
     *
     * @return 返回query参数名集合
     */
    public Set<String> getQueryParameterNames2() {
        // Returns null instead of an empty set when lookup fails, so callers must check.
        Set<String> paramSet = null;
        try {
            paramSet = mUri.getQueryParameterNames();
        } catch (Exception e) {
            Logger.debug("SafeUri", "getQueryParameterNames catch excepiton:" + e.getMessage());
            Logger.error("SafeUri", "getQueryParameterNames catch excepiton");
        }
        return paramSet;
    }

    /**
     * buildUpon()
     *
     * @return Uri.Builder
     */
    public Uri.Builder toBuilder() {
        return mUri.buildUpon();
    }
}
