/*
 * Supports file upload from a WebView page. It classifies a file-chooser request as camera or file
 * manager, launches the system camera with request code 0 or a GET_CONTENT picker with request
 * code 1, and turns the returned Intent into a Uri array. It also checks a Policy permission list
 * before either launch, or for location. All methods are static and share no state. The activity
 * that launched the camera or picker receives the result and is expected to pass the returned
 * Intent, with the same camera Uri, to getImageCaptureResult.
 */
package com.huawei.hiskytone.logic.cp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
 * webview 拍照和上传帮助类.
 *
 */
public class WebViewPermisonHelper
{
    /** 上传类型 */
    public enum UploadType
    {
        /** 拍照 */
        UPLOADTYPE_CAMERA,
        /** 文件管理 */
        UPLOADTYPE_FILEMANAGER,
        /** 未知未知 */
        UPLOADTYPE_UNKNOWN
    }

    /**
     * Null params give UNKNOWN. A chooser whose capture flag is set gives CAMERA. Every other
     * chooser, including a plain file input with no capture hint, gives FILEMANAGER.
     */
    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    public static UploadType resolveUploadType(WebChromeClient.FileChooserParams params)
    {
        if (params != null)
        {
            if (params.isCaptureEnabled())
            {
                return UploadType.UPLOADTYPE_CAMERA;
            }
            return UploadType.UPLOADTYPE_FILEMANAGER;
        }
        return UploadType.UPLOADTYPE_UNKNOWN;
    }

    /**
     * 跳转到系统文件管理界面
     *
     * @param activity 拉起文件管理器的Activity
     * @param params fileChooser的一些参数
     */
    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    public static void startGetContent(Activity activity, WebChromeClient.FileChooserParams params)
    {
        // An invalid activity is only logged, so no picker is launched and no result will arrive.
        if (!BaseActivity.isValidActivity(activity))
        {
            Logger.warn("WebViewUploadHelper", "startGetContent activity is invalid");
            return;
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        if (params != null)
        {
            String[] accepType = params.getAcceptTypes();
            if (accepType != null && accepType.length > 0)
            {
                for (String hint : accepType)
                {
                    if (TextUtils.isEmpty(hint))
                    {
                        i.setType("*/*");
                    }
                    else
                    {
                        i.setType(hint);
                    }
                }
            }
        }
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream through
        // ContentResolver.
        i.addCategory(Intent.CATEGORY_OPENABLE);

        // When no activity can handle GET_CONTENT, the exception is logged and swallowed, so the
        // caller is not told that nothing was launched.
        try
        {
            // 请求码 1: 文件选择
            activity.startActivityForResult(i, 1);
        }
        catch (ActivityNotFoundException e)
        {
            Logger.warn("WebViewUploadHelper", "startGetContent ActivityNotFoundException");
        }
    }

    /**
     * 拉起系统相机
     *
     * @param activity 拉起系统相机的activity
     * @param cameraUri 拍照后的图片在系统中的uri
     */
    public static void startImageCapture(Activity activity, Uri cameraUri)
    {
        if (!BaseActivity.isValidActivity(activity))
        {
            Logger.warn("WebViewUploadHelper", "startImageCapture activity is invalid");
            return;
        }

        // Any exception while building or launching the capture intent is logged and swallowed.
        try
        {
            // EXTRA_OUTPUT asks the camera app to write the full-size image to cameraUri instead
            // of returning it in the result Intent.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //action is capture
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // 请求码 0: 拍照
            activity.startActivityForResult(intent, 0);
        }
        catch (Exception e)
        {
            Logger.error("WebViewUploadHelper", "startImageCapture Exception");
        }
    }

    /**
     * 获取拍照后的结果.
     *
     * @param intent 拍照后的返回intent
     * @param cameraUri 拍照后的图片在系统中的uri
     * @return 选中或拍摄的图片uri
     */
    public static Uri[] getImageCaptureResult(Intent intent, Uri cameraUri)
    {
        // On an exception, results is returned as it stands. It is null if nothing was assigned
        // yet, or a partly filled array if the failure happened inside the clip loop.
        Uri[] results = null;
        try
        {
            // A null Intent is treated as a camera capture, giving a one-element array holding
            // cameraUri, which may itself be null.
            if (intent == null)
            {
                Logger.info("WebViewUploadHelper", "getImageCaptureResult intent is null");
                return new Uri[] {cameraUri};
            }
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // Sources are tried in order: clip data (multiple selection), then the data string,
            // then cameraUri. A result carrying 3 clip items gives an array of 3 even when a data
            // string is also present.
            if (clipData != null)
            {
                Logger.info("WebViewUploadHelper", "getImageCaptureResult clipData");
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++)
                {
                    ClipData.Item item = clipData.getItemAt(i);
                    // A clip item that has no URI leaves a null entry in the array.
                    results[i] = item.getUri();
                }
                return results;
            }
            if (dataString != null)
            {
                Logger.info("WebViewUploadHelper", "getImageCaptureResult dataString");
                return new Uri[] {Uri.parse(dataString)};
            }
            return new Uri[] {cameraUri};
        }
        catch (Exception e)
        {
            Logger.info("WebViewUploadHelper", "getImageCaptureResult Exception : " + e.getMessage());
        }
        return results;
    }

    /**
     * [拉起相机和文件管理器]校验sim返回的权限.
     *
     * @param uploadType 三种上传类型
     * @param policy sim返回的规则
     * @return 返回
     */
    public static boolean checkUploadPermission(UploadType uploadType, Policy policy)
    {
        // A null policy, or an empty permission list, denies every upload type.
        if (policy == null)
        {
            return false;
        }
        List<PolicyPermission> list = policy.getPermissionList();
        if (ArrayUtils.isEmpty(list))
        {
            return false;
        }
        if (uploadType == UploadType.UPLOADTYPE_CAMERA)
        {
            // Camera upload needs both the CAMERA entry and the WRITE_EXTERNAL_STORAGE entry.
            // File-manager upload needs READ_EXTERNAL_STORAGE, and UNKNOWN is always denied.
            return hasPermission(list, "android.permission.CAMERA")
                    && hasPermission(list, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        else if (uploadType == UploadType.UPLOADTYPE_FILEMANAGER)
        {
            return hasPermission(list, "android.permission.READ_EXTERNAL_STORAGE");
        }

        return false;
    }

    /**
     * [定位权限]校验sim返回的权限.
     *
     * @param policy sim返回的规则
     * @return 返回
     */
    public static boolean checkLocationPermission(Policy policy)
    {
        if (policy == null)
        {
            return false;
        }
        List<PolicyPermission> list = policy.getPermissionList();
        if (ArrayUtils.isEmpty(list))
        {
            return false;
        }
        // Both operands name the same permission, so the result is true only when the list holds
        // an ACCESS_COARSE_LOCATION entry.
        return hasPermission(list, "android.permission.ACCESS_COARSE_LOCATION") && hasPermission(list, "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * Scans the list linearly for an entry whose name equals the string exactly, skipping null
     * entries. A null or empty list gives false.
     */
    private static boolean hasPermission(List<PolicyPermission> permissions, String permission)
    {
        if (ArrayUtils.isEmpty(permissions))
        {
            return false;
        }
        for (PolicyPermission policyPermission : permissions)
        {
            if (policyPermission != null && policyPermission.getPermission().equals(permission))
            {
                return true;
            }
        }
        return false;
    }
}
