/*
 * Checks a service policy's permission list before a web page may use location or file upload, and
 * builds the URI array for a file chooser's result. The permission checks all go through one
 * exact-string lookup over the policy entries. An upload mode maps to a fixed permission set, and
 * every permission in that set must appear in the policy.
 */
package com.huawei.hiskytone.controller.impl.cp;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PolicyPermission;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

public class WebViewPermissionHelper {

    private static final String TAG = "WebViewPermissionHelper";

    /**
     * Each upload mode carries the platform permissions the policy must grant for it: camera
     * upload needs two, and file-manager upload needs one.
     */
    public enum UploadType {
        CAMERA("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"),
        FILE_MANAGER("android.permission.READ_EXTERNAL_STORAGE");

        private final String[] cpPermissions;

        UploadType(String... permissions) {
            this.cpPermissions = permissions;
        }

        public String[] getCpPermissions() {
            String[] permissions = this.cpPermissions;
            // Returns a copy, so callers cannot change the permissions held by the enum constant.
            return permissions != null ? permissions.clone() : new String[0];
        }
    }

    public static boolean hasLocationPermission(Policy policy) {
        List<PolicyPermission> permissionList;
        if (policy == null || CollectionUtils.isEmpty(permissionList = policy.getPermissionList())) {
            return false;
        }
        // Both coarse and fine location must be listed; a policy listing only one of them gives
        // false.
        return containsPermission(permissionList, "android.permission.ACCESS_COARSE_LOCATION")
                && containsPermission(permissionList, "android.permission.ACCESS_FINE_LOCATION");
    }

    public static boolean hasUploadPermission(UploadType uploadType, Policy policy) {
        if (policy == null) {
            return false;
        }
        List<PolicyPermission> permissionList = policy.getPermissionList();
        if (CollectionUtils.isEmpty(permissionList)) {
            return false;
        }
        String[] cpPermissions = uploadType.getCpPermissions();
        if (CollectionUtils.isArrayEmpty(cpPermissions)) {
            return false;
        }
        // All of the mode's permissions must be present; for camera, a policy with CAMERA but
        // without WRITE_EXTERNAL_STORAGE gives false.
        for (String permission : cpPermissions) {
            if (!containsPermission(permissionList, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Chooses the result in this order: clip data items, then the intent's data string, then the
     * given fallback uri. If an exception is thrown, it returns null, or a partly filled array if
     * the failure happens while copying clip items.
     */
    public static Uri[] getImageCaptureResult(Intent intent, Uri uri) {
        Uri[] uriArr = null;
        try {
            if (intent == null) {
                Logger.info(TAG, "getImageCaptureResult intent is null");
                return new Uri[]{uri};
            }
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                Logger.info(TAG, "getImageCaptureResult clipData");
                uriArr = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uriArr[i] = clipData.getItemAt(i).getUri();
                }
                return uriArr;
            } else if (dataString != null) {
                Logger.info(TAG, "getImageCaptureResult dataString");
                return new Uri[]{Uri.parse(dataString)};
            } else {
                return new Uri[]{uri};
            }
        } catch (Exception e) {
            Logger.info(TAG, "getImageCaptureResult Exception : " + e.getMessage());
            return uriArr;
        }
    }

    /**
     * A chooser with capture enabled maps to camera upload and any other chooser to file manager;
     * null params give null.
     */
    public static UploadType getUploadType(WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams != null) {
            if (fileChooserParams.isCaptureEnabled()) {
                return UploadType.CAMERA;
            }
            return UploadType.FILE_MANAGER;
        }
        return null;
    }

    /**
     * Matches by exact string equality and skips null entries; an empty or null list gives false.
     */
    private static boolean containsPermission(List<PolicyPermission> list, String permission) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (PolicyPermission policyPermission : list) {
            if (policyPermission != null && policyPermission.getPermission().equals(permission)) {
                return true;
            }
        }
        return false;
    }
}
