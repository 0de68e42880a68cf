/*
 * Helps a WebView file chooser hand an upload to another app. getUploadType picks camera or
 * file-manager mode from the chooser parameters, and checkPermission checks that the service
 * policy grants what that mode needs. startImageCapture or startGetContent then launches the
 * matching activity for a result. When the camera returns, getImageCaptureResult turns the result
 * intent into the URI array a WebView file callback takes. The class keeps no state, so the caller
 * must keep the output uri given to startImageCapture and pass the same one to
 * getImageCaptureResult as its fallback.
 */
package com.huawei.hiskytone.logic.cp;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.WebChromeClient;

import androidx.annotation.RequiresApi;

import com.huawei.android.vsim.interfaces.message.Policy;
import com.huawei.android.vsim.interfaces.message.PolicyPermission;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.List;

/**
 * 上传文件帮助类
 */
public class WebViewUploadHelper {

    /**
     * 上传文件类型
     */
    public enum UploadType {
        /**
         * 相机方式
         */
        UPLOADTYPE_CAMERA,
        /**
         * 媒体库方式
         */
        UPLOADTYPE_FILEMANAGER,
        /**
         * 未识别方式
         */
        UPLOADTYPE_UNKNOWN,
    }

    /**
     * 返回上传文件类型
     *
     * @param fileChooserParams {@link android.webkit.WebChromeClient.FileChooserParams}
     * @return 返回上传类型
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static UploadType getUploadType(WebChromeClient.FileChooserParams fileChooserParams) {
        // Requests with capture enabled go to the camera; any other non-null parameters go to the
        // file manager.
        if (fileChooserParams != null) {
            return fileChooserParams.isCaptureEnabled() ? UploadType.UPLOADTYPE_CAMERA : UploadType.UPLOADTYPE_FILEMANAGER;
        }
        // Null parameters give UNKNOWN, and checkPermission returns false for that type.
        return UploadType.UPLOADTYPE_UNKNOWN;
    }

    /**
     * 开启媒体库方式上传
     *
     * @param activity           activity实例
     * @param fileChooserParams {@link android.webkit.WebChromeClient.FileChooserParams}
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void startGetContent(Activity activity, WebChromeClient.FileChooserParams fileChooserParams) {
        // An activity that fails BaseActivity.isValid gets no launch, so no result ever comes back
        // to the caller.
        if (!BaseActivity.isValid(activity)) {
            Logger.w("WebViewUploadHelper", "startGetContent activity is invalid");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (fileChooserParams != null) {
            String[] accept = fileChooserParams.getAcceptTypes();
            if (accept != null && accept.length > 0) {
                for (String str : accept) {
                    if (TextUtils.isEmpty(str)) {
                        intent.setType("*/*");
                    } else {
                        intent.setType(str);
                    }
                }
            }
        }
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 differs from the 0 used by startImageCapture, so the result handler can
        // tell the two flows apart.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 开启相机方式上传
     *
     * @param activity activity实例
     * @param uri      uri
     */
    public static void startImageCapture(Activity activity, Uri uri) {
        if (!BaseActivity.isValid(activity)) {
            Logger.w("WebViewUploadHelper", "startImageCapture activity is invalid");
            return;
        }
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera is asked to write the photo to the caller's uri; getImageCaptureResult
            // falls back to that same uri when the result carries no data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            Logger.e("WebViewUploadHelper", "startImageCapture Exception");
        }
    }

    /**
     * 获取相机方式上传后返回数据
     *
     * @param intent intent
     * @param uri    源文件uri
     * @return 上传文件的uri数组，出错时可能为null
     */
    public static Uri[] getImageCaptureResult(Intent intent, Uri uri) {
        // Stays null if an exception is thrown before an array is assigned; an exception inside
        // the clip loop returns the partly filled array.
        Uri[] results = null;
        try {
            // A camera that wrote to EXTRA_OUTPUT may return no intent, so the requested output
            // uri is returned on its own.
            if (intent == null) {
                Logger.i("WebViewUploadHelper", "getImageCaptureResult intent is null");
                results = new Uri[]{uri};
                return results;
            }
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // Clip data wins over the data string, which wins over the fallback uri.
            if (clipData == null) {
                if (dataString != null) {
                    Logger.i("WebViewUploadHelper", "getImageCaptureResult dataString");
                    results = new Uri[]{Uri.parse(dataString)};
                } else {
                    results = new Uri[]{uri};
                }
            } else {
                Logger.i("WebViewUploadHelper", "getImageCaptureResult clipData");
                // One slot per clip item; for example, a clip of 3 items gives a 3-element array
                // in clip order.
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
        } catch (Exception e) {
            Logger.i("WebViewUploadHelper", "getImageCaptureResult Exception : " + e.getMessage());
        }
        return results;
    }

    /**
     * 检查权限
     *
     * @param uploadType 上传类型
     * @param policy     服务权限列表
     * @return true 有所需权限
     */
    public static boolean checkPermission(UploadType uploadType, Policy policy) {
        // A null policy or an empty permission list means no permission, whatever the upload type.
        if (policy == null) {
            return false;
        }
        List<PolicyPermission> permissionList = policy.getPermissionList();
        if (ArrayUtils.isEmpty(permissionList)) {
            return false;
        }

        boolean hasAuth = false;

        // Camera mode needs both CAMERA and WRITE_EXTERNAL_STORAGE, and file-manager mode needs
        // READ_EXTERNAL_STORAGE. UNKNOWN leaves hasAuth false.
        if (uploadType == UploadType.UPLOADTYPE_CAMERA) {
            boolean hasCamera = hasPermission(permissionList, Manifest.permission.CAMERA);
            boolean hasStorage = hasPermission(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasAuth = hasCamera && hasStorage;
        } else if (uploadType == UploadType.UPLOADTYPE_FILEMANAGER) {
            hasAuth = hasPermission(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return hasAuth;
    }

    /**
     * Scans the list in order and returns true on the first entry whose permission name equals the
     * given string exactly; null entries are skipped.
     */
    private static boolean hasPermission(List<PolicyPermission> permissionList, String permission) {
        if (ArrayUtils.isEmpty(permissionList)) {
            return false;
        }

        for (PolicyPermission policyPermission : permissionList) {
            if (policyPermission == null) {
                continue;
            }

            String permissionName = policyPermission.getPermission();
            if (permissionName.equals(permission)) {
                return true;
            }
        }
        return false;
    }
}
