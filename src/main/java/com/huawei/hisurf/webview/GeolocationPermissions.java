package com.huawei.hisurf.webview;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.IHwGeolocationPermissions;
import com.huawei.hisurf.webview.utils.URLUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton facade that routes geolocation calls to the engine core when it is initialized, or
 * otherwise to the platform where possible.
 */
@Api
public class GeolocationPermissions {
    @Api
    public interface Callback {
    }

    private GeolocationPermissions() {
    }

    private static volatile GeolocationPermissions instance;

    /**
     * This static method is used to get the singleton Geolocation permissions instance.
     *
     * @return The singleton instance for Geolocation permissions.
     */
    public static GeolocationPermissions getInstance() {
        if (instance == null) {
            // Records each call made while the singleton is still unset, whether or not the engine
            // core is ready.
            HiSurfWebEngineInitializer.getHelper().recordPreInitUsage("GeolocationPermissions");
            synchronized (GeolocationPermissions.class) {
                if (instance == null) {
                    instance = new GeolocationPermissions();
                }
            }
        }
        return instance;
    }

    /**
     * Callers ensures that a non-null callback object is passed
     * @param callback The callback to invoke with null.
     */
    static final void invokeCallbackWithNull(ValueCallback callback) {
        callback.onReceiveValue(null);
    }

    /**
     * Callers ensures that a non-null callback object is passed
     * @param callback The callback to invoke with null.
     */
    static final void invokeCallbackWithNullOnce(ValueCallback callback) {
        callback.onReceiveValue(null);
    }

    /**
     * Allows Geolocation access for the specified origin.
     *
     * @param origin The origin for which Geolocation permission is set.
     */
    public void allowLocation(String origin) {
        if (HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
            IHwGeolocationPermissions geolocationPermission =
                    HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (geolocationPermission != null) {
                geolocationPermission.allow(origin);
            }
        } else { // core not initialized
            // Only allowLocation falls back to the platform before core init; deny and isAllowed
            // do nothing and return false then.
            android.webkit.GeolocationPermissions.getInstance().allow(origin);
        }
    }

    /**
     * Denies Geolocation access for the specified origin.
     *
     * @param origin The origin for which Geolocation permission is denied.
     */
    public void deny(String origin) {
        if (HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
            IHwGeolocationPermissions geolocationPermission =
                    HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (geolocationPermission != null) {
                geolocationPermission.deny(origin);
            }
        }
    }

    /**
     * Gets the permission state for the specified origin.
     *
     * @param origin The origin to check.
     * @return boolean True if the origin is in the permission state set.
     */
    public boolean isAllowed(String origin) {
        boolean allowed = false;
        if (HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
            IHwGeolocationPermissions geolocationPermission =
                    HiSurfWebEngineInitializer.getHelper().getHwGeolocationPermissions();
            if (geolocationPermission != null) {
                allowed = geolocationPermission.isAllowed(origin);
            }
        }
        // Defaults to false when the core is not initialized or provides no permissions object.
        return allowed;
    }
    
    // parse json preference file to get geolocation permissions
    public void transferGeolocation(JSONObject exceptionsNode) {
        // Expects each key of the "geolocation" object to be an origin mapping to an object
        // holding "last_modified" and "setting".
        if (exceptionsNode == null) {
            Log.i("GeolocationPermissions", "transfer permissions exceptionsNode null.");
        } else {
            try {
                JSONObject geolocationNode = exceptionsNode.getJSONObject("geolocation");

                Iterator<String> keys = geolocationNode.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject json = geolocationNode.getJSONObject(key);
                    // Result unused, but a missing "last_modified" still throws and ends the whole
                    // loop.
                    json.getString("last_modified");
                    String setting = json.getString("setting");
                    // Default ports are stripped so keys match the origin form used for lookups.
                    String tempKey = URLUtil.stripDefaultPort(key);
                    // 如果当前已经允许，则不需要再进行设置
                    if (getInstance().isAllowed(tempKey)) {
                        continue;
                    }

                    // 1 means allow;
                    if (setting != null && setting.compareTo("1") == 0) {
                        GeolocationPermissions.getInstance().allowLocation(tempKey);
                    } else if (setting != null && setting.compareTo("2") == 0) {
                        // 2 means deny
                        GeolocationPermissions.getInstance().deny(tempKey);
                    }
                }
            } catch (JSONException e) {
                // Any malformed entry aborts the remaining entries; origins already applied stay
                // applied.
                Log.e("GeolocationPermissions", "transfer geolocation permissions FileNotFoundException.");
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
