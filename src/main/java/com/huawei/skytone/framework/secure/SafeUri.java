package com.huawei.skytone.framework.secure;

import android.net.Uri;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;
import java.util.Set;

/**
 * android.net.Uri 安全处理
 *
 */
public final class SafeUri {

    private final Uri uri;

    private SafeUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Use Instead  Uri.parse
     *
     * @param uriString uri String
     *
     * @return SafeUri Instead Of Uri
     */
    public static SafeUri parse(String uriString) {
        return new SafeUri(Uri.parse(uriString));
    }

    /**
     * Same as {@link #parse(String)}.
     */
    public static SafeUri parse2(String uriString) {
        return parse(uriString);
    }

    /**
     * Same as {@link #getQueryParameter(String)}.
     */
    public String getQueryParameter2(String key) {
        return getQueryParameter(key);
    }

    /**
     * Use Instead  Uri.getQueryParameter
     *
     * @param key Query Parameter Key
     *
     * @return Query Parameter Value Or Null
     */
    public String getQueryParameter(String key) {
        return getQueryParameterOrDefault(key, null);
    }

    /**
     * Use Instead  Uri.getQueryParameter, returning a default value on exception
     *
     * @param key          Query Parameter Key
     * @param defaultValue default value;
     *
     * @return Query Parameter Value Or DefaultValue
     */
    public String getQueryParameterOrDefault(String key, String defaultValue) {
        try {
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            Logger.buildHeader("SafeUri", "getQueryParameter(" + key + ") catch Exception:" + e.getMessage());
        }
        Logger.error("SafeUri", "getQueryParameter catch Exception");
        return defaultValue;
    }

    /**
     * Use Instead  Uri.getQueryParameterNames
     *
     * @return Query Parameter Name Set
     */
    public Set<String> getQueryParameterNames() {
        try {
            return uri.getQueryParameterNames();
        } catch (Exception e) {
            Logger.buildHeader("SafeUri", "getQueryParameterNames catch Exception:" + e.getMessage());
        }
        Logger.error("SafeUri", "getQueryParameterNames catch Exception");
        return null;
    }

    /**
     * Use Instead  Uri.getScheme
     *
     * @return Scheme
     */
    public String getScheme() {
        return uri.getScheme();
    }

    /**
     * Use Instead  Uri.getAuthority
     *
     * @return Authority
     */
    public String getAuthority() {
        return uri.getAuthority();
    }

    /**
     * Use Instead  Uri.getPathSegments
     *
     * @return PathSegments List
     */
    public List<String> getPathSegments() {
        return uri.getPathSegments();
    }

    /**
     * Use Instead  Uri.buildUpon
     *
     * @return Builder
     */
    public Uri.Builder buildUpon() {
        return uri.buildUpon();
    }

    /**
     * Same as {@link #buildUpon()}.
     */
    public Uri.Builder buildUpon2() {
        return buildUpon();
    }
}
