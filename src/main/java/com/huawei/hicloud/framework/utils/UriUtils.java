/*
 * Null-tolerant wrappers around android.net.Uri accessors. Each one returns null, an empty
 * immutable collection, -1 or the caller's default when the Uri or key is null or the accessor
 * throws, and it logs the exception message instead of throwing it. Host lookup is different:
 * getHost(Uri) converts the Uri to a string and hands it to getHost(String), which routes http and
 * https URLs to UrlHostRules.getHost and parses any other string with java.net.URL or
 * java.net.URI.
 */
package com.huawei.hicloud.framework.utils;

import android.net.Uri;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hms.network.networkkit.api.UrlHostRules;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class UriUtils {
    private static final String TAG = "UriUtils";

    @Nullable
    public static String getAuthority(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getAuthority();
        } catch (Exception e) {
            Logger.e(TAG, "getAuthority exception: " + e.getMessage());
            return null;
        }
    }

    public static boolean getBooleanQueryParameter(Uri uri, String key, boolean defaultValue) {
        if (uri == null || key == null) {
            return defaultValue;
        }
        try {
            return uri.getBooleanQueryParameter(key, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, "getBooleanQueryParameter exception: " + e.getMessage());
            return defaultValue;
        }
    }

    @Nullable
    public static String getEncodedAuthority(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedAuthority();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedAuthority exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getEncodedFragment(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedFragment();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedFragment exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getEncodedPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedPath();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedPath exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getEncodedQuery(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedQuery();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedQuery exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getEncodedSchemeSpecificPart(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedSchemeSpecificPart();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedSchemeSpecificPart exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getEncodedUserInfo(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedUserInfo();
        } catch (Exception e) {
            Logger.e(TAG, "getEncodedUserInfo exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getFragment(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getFragment();
        } catch (Exception e) {
            Logger.e(TAG, "getFragment exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Uses the string form of the Uri instead of Uri.getHost, so both overloads apply the same
     * host rules.
     */
    @Nullable
    public static String getHost(Uri uri) {
        if (uri == null) {
            return null;
        }
        return getHost(uri.toString());
    }

    @Nullable
    public static String getLastPathSegment(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getLastPathSegment();
        } catch (Exception e) {
            Logger.e(TAG, "getLastPathSegment exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getPath();
        } catch (Exception e) {
            Logger.e(TAG, "getPath exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * On null input or an exception, Collections.emptyList is returned, which is immutable, so
     * callers must not add to it.
     */
    public static List<String> getPathSegments(Uri uri) {
        if (uri == null) {
            return Collections.emptyList();
        }
        try {
            return uri.getPathSegments();
        } catch (Exception e) {
            Logger.e(TAG, "getPathSegments exception: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * -1 matches what Uri.getPort returns when no port is present, so a null Uri cannot be told
     * apart from a URI without a port.
     */
    public static int getPort(Uri uri) {
        if (uri == null) {
            return -1;
        }
        try {
            return uri.getPort();
        } catch (Exception e) {
            Logger.e(TAG, "getPort exception: " + e.getMessage());
            return -1;
        }
    }

    @Nullable
    public static String getQuery(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getQuery();
        } catch (Exception e) {
            Logger.e(TAG, "getQuery exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Like the other query accessors, this one throws for opaque URIs inside the try block, and
     * the catch makes that return null.
     */
    @Nullable
    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || key == null) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            Logger.e(TAG, "getQueryParameter exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * On null input or an exception, Collections.emptySet is returned, which is immutable.
     */
    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri == null) {
            return Collections.emptySet();
        }
        try {
            return uri.getQueryParameterNames();
        } catch (Exception e) {
            Logger.e(TAG, "getQueryParameterNames exception: " + e.getMessage());
            return Collections.emptySet();
        }
    }

    public static List<String> getQueryParameters(Uri uri, String key) {
        if (uri == null || key == null) {
            return Collections.emptyList();
        }
        try {
            return uri.getQueryParameters(key);
        } catch (Exception e) {
            Logger.e(TAG, "getQueryParameters exception: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    @Nullable
    public static String getScheme(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getScheme();
        } catch (Exception e) {
            Logger.e(TAG, "getScheme exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getSchemeAndSpecificPart(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return new Uri.Builder().scheme(uri.getScheme()).encodedOpaquePart(uri.getEncodedSchemeSpecificPart()).build().toString();
        } catch (Exception e) {
            Logger.e(TAG, "getSchemeAndSpecificPart exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getSchemeSpecificPart(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getSchemeSpecificPart();
        } catch (Exception e) {
            Logger.e(TAG, "getSchemeSpecificPart exception: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static String getUserInfo(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getUserInfo();
        } catch (Exception e) {
            Logger.e(TAG, "getUserInfo exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Network URLs (http or https) go to UrlHostRules.getHost; other strings are parsed here. Empty or
     * null input returns null.
     */
    @Nullable
    public static String getHost(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        if (URLUtil.isNetworkUrl(url)) {
            return UrlHostRules.getHost(url);
        }
        try {
            if (url.contains("{") || url.contains("}") || url.contains("[") || url.contains("]")) {
                return new URL(url.replaceAll("[\\\\#]", "/")).getHost();
            }
            return new URI(url).getHost();
        } catch (URISyntaxException e) {
            Logger.e(TAG, "getHost error : " + e.getMessage());
            return null;
        } catch (MalformedURLException e) {
            Logger.e(TAG, "getHost error MalformedURLException : " + e.getMessage());
            return null;
        } catch (Exception e) {
            Logger.e(TAG, "getHost Exception : " + e.getMessage());
            return null;
        }
    }
}
