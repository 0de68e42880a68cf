package com.huawei.hisurf.webview;

import android.util.Log;
import android.util.Pair;

import com.runtime.support.exception.util.log.trace.ExceptionLogger;
import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.IHwPermissionsManager;
import com.huawei.hisurf.webview.utils.URLUtil;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@Api
public class PermissionsManager {
    private static final String TAG = "PermissionsManager";

    private volatile static PermissionsManager instance;

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        if (instance == null) {
            synchronized (PermissionsManager.class) {
                if (instance == null) {
                    instance = new PermissionsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Validate whether the origin has been granted the permissions.
     *
     * @param origin The origin whose permissions are requested.
     * @param permissionTypes The permission types whose access need to be checked.
     * @return True if the permissions are granted, false if the engine or its
     *         permissions manager is not available.
     */
    public boolean hasPermission(String origin, String[] permissionTypes) {
        if (HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
            IHwPermissionsManager hwPermissionsManager =
                HiSurfWebEngineInitializer.getHelper().getHwPermissionsManager();
            if (hwPermissionsManager != null) {
                return hwPermissionsManager.hasPermission(origin, permissionTypes);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Api
    public static class UrlPermissions {
    }

    private static final String[] permissionTypes = {"media_stream_camera", "media_stream_mic", "midi_sysex",
        "protected_media_identifier"};

    final static void deliverSet(ValueCallback callback, Set ret) {
        callback.onReceiveValue(ret);
    }

    final static void deliverSetPair(ValueCallback callback, Set grantedSet, Set deniedSet) {
        callback.onReceiveValue((Pair.create(grantedSet, deniedSet)));
    }

    final static void deliverSetPairAlt(ValueCallback callback, Set grantedSet, Set deniedSet) {
        callback.onReceiveValue((Pair.create(grantedSet, deniedSet)));
    }

    final static void deliverNone(ValueCallback callback) {
        callback.onReceiveValue(null);
    }

    final static void deliverNothing(ValueCallback callback) {
        callback.onReceiveValue(null);
    }

    final static void deliverSetCopy(ValueCallback callback, Set ret) {
        callback.onReceiveValue(ret);
    }

    /**
     * Reset the given permissions of the origin.
     *
     * @param resources The permission to be reset.
     * @param origin The origin whose permission are requested.
     */
    public void resetPermission(String origin, String[] resources) {
        if (HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
            IHwPermissionsManager hwPermissionsManager =
                HiSurfWebEngineInitializer.getHelper().getHwPermissionsManager();
            if (hwPermissionsManager != null) {
                hwPermissionsManager.resetPermission(origin, resources);
            }
        }
    }

    /**
     * Save the granted permission of the origin.
     *
     * @param resources The permission to be grant.
     * @param origin The origin whose permission are granted.
     */
    public void grantPermission(String origin, String[] resources) {
        if (HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
            IHwPermissionsManager hwPermissionsManager =
                HiSurfWebEngineInitializer.getHelper().getHwPermissionsManager();
            if (hwPermissionsManager != null) {
                hwPermissionsManager.grantPermission(origin, resources);
            }
        }
    }

    final static void deliverSetOnly(ValueCallback callback, Set ret) {
        callback.onReceiveValue(ret);
    }

    /**
     * Transfer the web permissions stored in the given JSON object to the permissions manager.
     */
    public void loadWebPermissions(JSONObject webPermissions) {
        for (String type : permissionTypes) {
            if (webPermissions == null) {
                continue;
            }
            try {
                JSONObject pType = webPermissions.getJSONObject(type);
                Iterator<String> keys = pType.keys();
                while (keys.hasNext()) {
                    String origin = keys.next();
                    JSONObject perm = pType.getJSONObject(origin);
                    perm.getString("last_modified");
                    String setting = perm.getString("setting");
                    origin = URLUtil.stripDefaultPort(origin);
                    if (toResourceName(type) == null ||
                        getInstance().hasPermission(origin, new String[] {toResourceName(type)})) {
                        continue;
                    }
                    if (setting != null && setting.compareTo("2") == 0) {
                        // reset this permission
                        getInstance().resetPermission(origin, new String[] {toResourceName(type)});
                    } else if (setting != null && setting.compareTo("1") == 0) {
                        // grant this permission
                        getInstance().grantPermission(origin, new String[] {toResourceName(type)});
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "transfer web permissions FileNotFoundException.");
                ExceptionLogger.log(e);
            }
        }
    }

    private static String toResourceName(String strType) {
        String type = null;
        switch (strType) {
            case "protected_media_identifier":
                type = "android.webkit.resource.PROTECTED_MEDIA_ID";
                break;
            case "media_stream_camera":
                type = "android.webkit.resource.VIDEO_CAPTURE";
                break;
            case "media_stream_mic":
                type = "android.webkit.resource.AUDIO_CAPTURE";
                break;
            case "midi_sysex":
                type = "android.webkit.resource.MIDI_SYSEX";
                break;
            default:
                type = null;
        }
        return type;
    }

}
