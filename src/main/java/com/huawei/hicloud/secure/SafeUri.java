/*
 * Wraps an android.net.Uri so that reading its parts never throws to the caller: each getter
 * catches Exception, logs it and returns a fallback. Authority, scheme, query names and
 * multi-value parameters fall back to null, path segments to an empty list, and the boolean and
 * single-value query lookups to the supplied default. parse and buildUpon pass straight through to
 * Uri without this protection.
 */
package com.huawei.hicloud.secure;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 访问 Uri
 *
 */
public final class SafeUri {
    private static final String TAG = "SafeUri";

    private final Uri uri;

    private SafeUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * @param uriString String
     * @return SafeUri
     */
    public static SafeUri parse(String uriString) {
        return new SafeUri(Uri.parse(uriString));
    }

    /**
     * @return Uri.Builder
     */
    public Uri.Builder buildUpon() {
        return uri.buildUpon();
    }

    /**
     * @return String
     */
    @Nullable
    public String getAuthority() {
        String authority;
        try {
            authority = uri.getAuthority();
        } catch (Exception e) {
            Logger.e(TAG, "getAuthority exception: " + e.getMessage());
            authority = null;
        }
        return authority;
    }

    /**
     * @param key String
     * @param defaultValue boolean
     * @return boolean
     */
    public boolean getBooleanQueryParameter(String key, boolean defaultValue) {
        boolean ret;
        try {
            // defaultValue covers both a missing key and a thrown exception, such as one from an
            // opaque URI.
            ret = uri.getBooleanQueryParameter(key, defaultValue);
        } catch (Exception e) {
            // The debug line carries the key and the message; the error line omits both.
            Logger.d(TAG, "getBooleanQueryParameter(" + key + ")  catch Exception:" + e.getMessage());
            Logger.e(TAG, "getBooleanQueryParameter catch Exception");
            ret = defaultValue;
        }

        return ret;
    }

    /**
     * @return List
     */
    public List<String> getPathSegments() {
        List<String> segments;
        try {
            segments = uri.getPathSegments();
        } catch (Exception e) {
            Logger.e(TAG, "getPathSegments exception: " + e.getMessage());
            // Returns an empty list rather than null, so callers can iterate the result without a
            // null check.
            segments = Collections.emptyList();
        }
        return segments;
    }

    /**
     * @param key String
     * @return String
     */
    @Nullable
    public String getQueryParameter(String key) {
        // Passes null as the default, so both a missing key and a failed lookup give null.
        return getQueryParameter(key, null);
    }

    /**
     * @return Set
     */
    @Nullable
    public Set<String> getQueryParameterNames() {
        Set<String> values;
        try {
            // Uri throws UnsupportedOperationException here for opaque URIs such as mailto:x, and
            // this method turns that into a null result.
            values = uri.getQueryParameterNames();
        } catch (Exception e) {
            Logger.d(TAG, "getQueryParameterNames catch Exception:" + e.getMessage());
            Logger.e(TAG, "getQueryParameterNames catch Exception");
            values = null;
        }
        return values;
    }

    /**
     * @param key String
     * @return List
     */
    @Nullable
    public List<String> getQueryParameters(String key) {
        List<String> values;
        try {
            values = uri.getQueryParameters(key);
        } catch (Exception e) {
            Logger.d(TAG, "getQueryParameters(" + key + ") catch Exception:" + e.getMessage());
            Logger.e(TAG, "getQueryParameters catch Exception");
            values = null;
        }
        return values;
    }

    /**
     * @return String
     */
    @Nullable
    public String getScheme() {
        String scheme;
        try {
            scheme = uri.getScheme();
        } catch (Exception e) {
            Logger.e(TAG, "getScheme exception: " + e.getMessage());
            scheme = null;
        }

        return scheme;
    }

    /**
     * @param key String
     * @param defaultValue String
     * @return String
     */
    @Nullable
    public String getQueryParameter(String key, @Nullable String defaultValue) {
        String value;
        try {
            // defaultValue is used only when the lookup throws. If the key is simply absent, Uri
            // returns null and so does this method; for example, getQueryParameter("x", "d") on a
            // URI without x gives null.
            value = uri.getQueryParameter(key);
        } catch (Exception e) {
            Logger.d(TAG, "getQueryParameter(" + key + ") catch Exception:" + e.getMessage());
            Logger.e(TAG, "getQueryParameter catch Exception");
            value = defaultValue;
        }

        return value;
    }
}
