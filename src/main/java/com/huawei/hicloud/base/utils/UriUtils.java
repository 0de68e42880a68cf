package com.huawei.hicloud.base.utils;

import android.net.Uri;
import android.webkit.URLUtil;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.webview.b;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Uri封装，避免捕获异常崩溃问题
 */
public class UriUtils {
    private static final String TAG = "UriUtils";

    /**
     * Returns a set of the unique names of all query parameters.
     *
     * 获取查询参数名集合
     *
     * @param uri uri地址
     * @return the set of query parameter names or an empty set
     */
    public static Set<String> getQueryParameterNames(final Uri uri) {
        // A null uri gives an immutable empty set, not null.
        if (uri == null) {
            return Collections.emptySet();
        }
        // Exceptions such as the one thrown for a non-hierarchical uri are logged, and an empty
        // set is returned.
        try {
            return uri.getQueryParameterNames();
        } catch (Exception exception) {
            Logger.e(TAG, "getQueryParameterNames exception: " + exception.getMessage());
        }
        return Collections.emptySet();
    }

    /**
     * Returns a list of decoded query parameter values with the given key. If
     * the key is not found, this method returns an empty list. This method can
     * be used even if the URI's query string is opaque.
     *
     * <p class="note">Be aware that repeated parameter keys are allowed, and
     * can leads to mixed results. You should use
     * {@link #getQueryParameterNames(Uri)} to enumerate what keys are available.
     *
     * <p class="note">The caller should treat the URI as an opaque string, as
     * the name and structure of query parameters is URI implementation-specific.
     * This method can not be used to access query parameters in a
     * Hierarchical compliant way.</p>
     *
     * @param uri uri地址
     * @param key The query parameter key.
     *
     * @return a list of String values or an empty list if no parameter exists
     *         for the given key.
     */
    public static List<String> getQueryParameters(final Uri uri, final String key) {
        // A null uri or key gives an immutable empty list; callers must not add to it.
        if (uri == null || key == null) {
            return Collections.emptyList();
        }
        try {
            return uri.getQueryParameters(key);
        } catch (Exception exception) {
            Logger.e(TAG, "getQueryParameters exception: " + exception.getMessage());
        }
        return Collections.emptyList();
    }

    /**
     * Searches the query string for the first value with the given key. The
     * query string of the URI is assumed to use the standard form-url-encoded
     * key=value&amp;key=value... scheme.
     *
     * <p class="note">Prior to {@link android.os.Build.VERSION_CODES#HONEYCOMB}, this decodes
     * the string before looking up the key. This meant that if you attempted to decode the string
     * previously and pass in an argument such as "a%26b" it would match "a&b", when it should not.
     * After HONEYCOMB this was fixed so that looking up a key does not cause any decoding and it
     * will only match if the key is exactly the string passed to this function.</p>
     *
     * @param uri uri地址
     * @param key The query parameter key to search for.
     * @return the first query parameter value if one exists or null
     */
    public static String getQueryParameter(final Uri uri, final String key) {
        // Null means both "no such parameter" and "lookup failed"; callers cannot tell the two
        // apart.
        if (uri == null || key == null) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (Exception exception) {
            Logger.e(TAG, "getQueryParameter exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Searches the query string for a parameter and interprets its value as a
     * boolean. <code>true</code> or <code>false</code> are not case
     * sensitive. Any other values, as well as the absence of the key,
     * cause the method to return the default value.
     *
     * @param uri uri地址
     * @param key The query parameter key to search for.
     * @param defaultValue The default value to return.
     * @return the boolean interpretation of the query parameter key...
     */
    public static boolean getBooleanQueryParameter(
            final Uri uri, final String key, final boolean defaultValue) {
        // A null uri, null key or exception always yields defaultValue.
        if (uri == null || key == null) {
            return (defaultValue);
        }
        try {
            return uri.getBooleanQueryParameter(key, defaultValue);
        } catch (Exception exception) {
            Logger.e(TAG, "getBooleanQueryParameter exception: " + exception.getMessage());
        }
        return defaultValue;
    }

    /**
     * Gets the scheme of this URI. Example: "http"
     *
     * 获取Url Scheme
     *
     * @param uri uri地址
     * @return the scheme or null if this is a relative URI
     */
    public static String getScheme(final Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getScheme();
        } catch (Exception exception) {
            Logger.e(TAG, "getScheme exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the decoded scheme-specific part of this URI, i.e. everything
     * between the scheme separator ':' and the fragment separator '#'. If this
     * is a relative URI, this method returns the entire URI. Decoding escape
     * sequences happens in the same way as in {@link #getPath}.
     *
     * 获取除URL Scheme外剩余部分
     * @param uri uri地址
     * @return the decoded scheme-specific-part
     */
    public static String getSchemeSpecificPart(final Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getSchemeSpecificPart();
        } catch (Exception exception) {
            Logger.e(TAG, "getSchemeSpecificPart exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the encoded scheme-specific part of this URI, i.e. everything
     * between the scheme separator ':' and the fragment separator '#'. If this
     * is a relative URI, this method returns the entire URI.
     *
     * 获取除URL Scheme外剩余部分,只读取
     *
     * @param uri uri地址
     * @return the encoded scheme-specific-part
     */
    public static String getEncodedSchemeSpecificPart(final Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedSchemeSpecificPart();
        } catch (Exception exception) {
            Logger.e(TAG, "getEncodedSchemeSpecificPart exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the decoded authority part of this URI. For
     * server addresses, the authority is structured as follows:
     * {@code [ userinfo '@' ] host [ ':' port ]}
     * <p>Examples: "google.com", "bob@google.com:80"</p>
     *
     * 获取Host
     *
     * @param uri uri地址
     * @return the authority for this URI or null if not present
     */
    public static String getAuthority(final Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getAuthority();
        } catch (Exception exception) {
            Logger.e(TAG, "getAuthority exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the encoded authority part of this URI. For
     * server addresses, the authority is structured as follows:
     * {@code [ userinfo '@' ] host [ ':' port ]}
     * <p>Examples: "google.com", "bob@google.com:80"</p>
     *
     * 获取Host 只读取
     *
     * @param uri uri地址
     * @return the authority for this URI or null if not present
     */
    public static String getEncodedAuthority(final Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getEncodedAuthority();
        } catch (Exception exception) {
            Logger.e(TAG, "getEncodedAuthority exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the decoded user information from the authority.
     * For example, if the authority is "nobody@google.com", this method will
     * return "nobody".
     *
     * 获取UserInfo，解码
     *
     * @param uri uri地址
     * @return the user info for this URI or null if not present
     */
    public static String getUserInfo(final Uri uri) {
        if (uri == null) {
            return null;
        }

        try {
            return uri.getUserInfo();
        } catch (Exception exception) {
            Logger.e(TAG, "getUserInfo exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the encoded user information from the authority.
     * For example, if the authority is "nobody@google.com", this method will
     * return "nobody".
     *
     * 获取UserInfo，只读
     *
     * @param uri uri地址
     * @return the user info for this URI or null if not present
     */
    public static String getEncodedUserInfo(final Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedUserInfo();
        } catch (Exception exception) {
            Logger.e(TAG, "getEncodedUserInfo exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * 获取Host
     * @param uri uri 地址
     * @return host 地址
     */
    public static String getHost(final Uri uri) {
        // Converts the Uri to a string and uses the string parser below, not Uri.getHost.
        return uri == null ? null : getHost(uri.toString());
    }

    /**
     * 获取Host
     * @param url url
     * @return host 地址
     */
    public static String getHost(String url) {
        // Null or empty input gives null.
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        // Network urls (http and https) go to the library helper b.a.
        if (URLUtil.isNetworkUrl(url)) {
            return b.a(url);
        }
        try {
            // Braces and square brackets make java.net.URI fail to parse, so such urls go through
            // java.net.URL instead.
            if (url.contains("{") || url.contains("}") || url.contains("[") || url.contains("]")) {
                String requestUrl = url.replaceAll("[\\\\#]", "/");
                return new URL(requestUrl).getHost();
            } else {
                // A relative uri without an authority gives a null host.
                return new URI(url).getHost();
            }
        } catch (URISyntaxException e) {
            Logger.e(TAG, "getHost error : " + e.getMessage());
        } catch (MalformedURLException e) {
            Logger.e(TAG, "getHost error MalformedURLException : " + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "getHost Exception : " + e.getMessage());
        }
        // Any parse failure is logged, and null is returned.
        return null;
    }

    /**
     * Gets the port.
     *
     * 获取Port
     * @param uri uri地址
     * @return the port of this URI, or -1 if undefined
     */
    public static int getPort(final Uri uri) {
        // -1 serves both for no port and for a null uri or failure, the same as Uri.getPort with
        // no port.
        if (uri == null) {
            return -1;
        }
        try {
            return uri.getPort();
        } catch (Exception exception) {
            Logger.e(TAG, "getPort exception: " + exception.getMessage());
        }
        return -1;
    }

    /**
     * Gets the decoded path.
     *
     * @param uri uri地址
     * @return the decoded path, or null if this is not a hierarchical URI
     *         (like "mailto:nobody@google.com") or the URI is invalid
     */
    public static String getPath(final Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getPath();
        } catch (Exception exception) {
            Logger.e(TAG, "getPath exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the encoded path.
     *
     * @param uri uri地址
     * @return the encoded path, or null if this is not a hierarchical URI
     *         (like "mailto:nobody@google.com") or the URI is invalid
     */
    public static String getEncodedPath(final Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedPath();
        } catch (Exception exception) {
            Logger.e(TAG, "getEncodedPath exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the decoded query component from this URI. The query comes after
     * the query separator ('?') and before the fragment separator ('#'). This
     * method would return "q=android" for
     * "http://www.google.com/search?q=android".
     *
     *
     * @param uri uri地址
     * @return the decoded URI query component, or null if undefined
     */
    public static String getQuery(final Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getQuery();
        } catch (Exception exception) {
            Logger.e(TAG, "getQuery exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the encoded query component from this URI. The query comes after
     * the query separator ('?') and before the fragment separator ('#'). This
     * method would return "q=android" for
     * "http://www.google.com/search?q=android".
     *
     * 获取queryPara，只读
     *
     * @param uri uri地址
     * @return the query component
     */
    public static String getEncodedQuery(final Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedQuery();
        } catch (Exception exception) {
            Logger.e(TAG, "getEncodedQuery exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the decoded fragment part of this URI, everything after the '#'.
     *
     * 获取fragment
     * @param uri uri地址
     * @return the fragment or null if not found
     */
    public static String getFragment(final Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getFragment();
        } catch (Exception exception) {
            Logger.e(TAG, "getFragment exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the encoded fragment part of this URI, everything after the '#'.
     *
     * 获取fragment，只读
     * @param uri uri地址
     * @return the fragment or null if not found
     */
    public static String getEncodedFragment(final Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getEncodedFragment();
        } catch (Exception exception) {
            Logger.e(TAG, "getEncodedFragment exception: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Gets the decoded path segments.
     * 获取路径分段的集合
     * @param uri uri地址
     * @return decoded path segments, each without a leading or trailing '/'
     */
    public static List<String> getPathSegments(final Uri uri) {
        // An empty list on null or failure lets callers iterate over the result without a null
        // check.
        if (uri == null) {
            return Collections.emptyList();
        }
        try {
            return uri.getPathSegments();
        } catch (Exception exception) {
            Logger.e(TAG, "getPathSegments exception: " + exception.getMessage());
        }
        return Collections.emptyList();
    }

    /**
     * Gets the decoded last segment in the path.
     *
     * 获取最后一分段的路径
     * @param uri uri地址
     * @return the decoded last segment or null if the path is empty
     */
    public static String getLastPathSegment(final Uri uri) {
        // Null covers a null uri, an empty path and a failure alike.
        if (uri == null) {
            return null;
        }
        try {
            return uri.getLastPathSegment();
        } catch (Exception exception) {
            Logger.e(TAG, "getLastPathSegment exception: " + exception.getMessage());
        }
        return null;
    }
}
