/*
 * Serves WebView file-chooser requests for an H5 page. onShowFileChooser finds the upload type and
 * checks that the partner policy allows it, then runs H5PermissionHelper.checkRequestPermission
 * with the configured policy, source and checkFlag. When that task completes, the camera or
 * content-picker intent is launched through the view model's launcher. The picked URIs, or null on
 * denial or failure, go back to the WebView's ValueCallback. The chained setters have to be called
 * before onShowFileChooser, because its checks and launches read these fields.
 */
package com.huawei.hiskytone.ui.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import com.huawei.hiskytone.controller.impl.cp.WebViewPermissionHelper;
import com.huawei.hiskytone.logic.InvoiceHelper;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.io.File;

/**
 * The H5 shows the File Chooser handle
 */
public class H5ShowFileChooserHandle {
    private static final String TAG = "H5ShowFileChooserHandle";

    /**
     * These four fields are filled only by the chained setters below and are read when a chooser
     * request is handled.
     */
    private Policy policy;
    private String source;
    private ViewModelEx viewModel;
    private boolean checkFlag;

    /**
     * Called from the permission-task observer. If permission is granted, it prepares an output
     * file and starts the camera; if denied, it answers the callback with null so the WebView
     * chooser closes. When the callback or the view model is null, it returns without answering.
     */
    private void doCameraUpload(boolean granted, ValueCallback<Uri[]> filePathCallBack) {
        Logger2.debug(TAG, "doPermissionUploadTypeCamera grantedPermission = " + granted);
        if (filePathCallBack == null) {
            Logger2.warn(TAG, "doPermissionUploadTypeCamera cancel, filePathCallBack null");
            return;
        }

        if (viewModel == null) {
            Logger2.warn(TAG, "doPermissionUploadTypeCamera:viewModel null");
            return;
        }
        if (granted) {
            // Suc
            File imageStorageDir = new File(InvoiceHelper.getSavePath(1, 0));
            // A failed mkdirs is only logged and the capture still goes ahead with the file path
            // below.
            if (!imageStorageDir.exists()) {
                // Create the image storage folder
                boolean result = imageStorageDir.mkdirs();
                if (!result) {
                    Logger2.error(TAG, "create imageStorageDir failed");
                }
            }
            // Create camera captured image file path and name
            File file = new File(
                    imageStorageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
            // The authority is the package name plus ".fileProvider". It has to match a provider
            // declared for the app, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(ApplicationContextHolder.getContext(),
                    ApplicationContextHolder.getContext().getPackageName() + ".fileProvider", file);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the photo to this URI. The same URI is passed to
            // onCameraResult so the result can fall back to it.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            viewModel.launcher().with(captureIntent).launchForResult()
                    .observe(callResult -> onCameraResult(filePathCallBack, uri, callResult));
        } else {
            // fail
            filePathCallBack.onReceiveValue(null);
        }
    }

    private void doFileManagerUpload(boolean granted, WebChromeClient.FileChooserParams fileChooserParams, ValueCallback<Uri[]> filePathCallBack) {
        Logger2.debug(TAG, "doPermissionUploadTypeFileManager grantedPermission = " + granted);
        if (filePathCallBack == null) {
            Logger2.warn(TAG, "doPermissionUploadTypeFileManage cancel, filePathCallBack null");
            return;
        }

        if (viewModel == null) {
            Logger2.warn(TAG, "doPermissionUploadTypeFileManage cancel, viewModel null");
            return;
        }

        if (granted) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (fileChooserParams != null) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (!CollectionUtils.isEmptyStrings(acceptTypes)) {
                    boolean anyType = false;
                    for (String type : acceptTypes) {
                        if (TextUtils.isEmpty(type)) {
                            intent.setType("*/*");
                            anyType = true;
                        } else {
                            intent.setType(type);
                        }
                    }
                    if (acceptTypes.length > 1) {
                        intent.setType("*/*");
                        if (!anyType) {
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
                        }
                    }
                }
            }
            // CATEGORY_OPENABLE limits the picker to URIs that can be opened as a stream.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            viewModel.launcher().with(intent).launchForResult()
                    .observe(callResult -> onFileManagerResult(filePathCallBack, callResult));
        } else {
            filePathCallBack.onReceiveValue(null);
        }
    }

    private static void onCameraResult(ValueCallback<Uri[]> filePathCallBack, Uri picUri, AsyncTasks.TaskResult<CodeValue<Intent>> callResult) {
        // A missing task result becomes code -100. That is not RESULT_OK (-1), so it is handled
        // like a cancel and the callback gets null.
        CodeValue<Intent> result = CallResults.getResult2(callResult, new CodeValue<Intent>().withCode(-100));

        int ret = result.getCode();
        if (ret != Activity.RESULT_OK) {
            filePathCallBack.onReceiveValue(null);
            return;
        }
        // The capture result intent and the pre-set output URI are both passed on, and
        // WebViewPermissionHelper builds the URI array from them.
        Uri[] receiveDate = WebViewPermissionHelper.getImageCaptureResult(result.getValue(), picUri);
        filePathCallBack.onReceiveValue(receiveDate);
    }

    private static void onFileManagerResult(ValueCallback<Uri[]> filePathCallBack, AsyncTasks.TaskResult<CodeValue<Intent>> callResult) {
        CodeValue<Intent> result = CallResults.getResult2(callResult, new CodeValue<Intent>().withCode(-100));

        int ret = result.getCode();
        if (ret != Activity.RESULT_OK) {
            Logger2.warn(TAG, "doPermissionUploadTypeFileManager fail, result=" + ret);
            filePathCallBack.onReceiveValue(null);
            return;
        }

        Logger2.info(TAG, "doPermissionUploadTypeFileManager suc");
        // parseResult reads the data URI of the returned intent and gives null when there is none.
        Uri[] receiveDate = WebChromeClient.FileChooserParams.parseResult(ret, result.getValue());
        filePathCallBack.onReceiveValue(receiveDate);
    }

    /**
     * @param filePathCallBack  the callback receiving the chosen files
     * @param fileChooserParams the file chooser parameters
     * @return 返回true需要接管处理，返回false代表sdk接管处理
     */
    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallBack, WebChromeClient.FileChooserParams fileChooserParams) {
        // A null upload type means the params match neither camera nor file manager, so false
        // hands the request back to the WebView.
        WebViewPermissionHelper.UploadType uploadType = WebViewPermissionHelper.getUploadType(fileChooserParams);
        Logger2.info(TAG, "onShowFileChooser mUploadType = " + uploadType);
        if (uploadType == null) {
            Logger2.warn(TAG, "onShowFileChooserHandler unsupport fileChooserParams");
            return false;
        }
        // 判断合作方权限
        if (!WebViewPermissionHelper.hasUploadPermission(uploadType, policy)) {
            Logger2.info(TAG, "onShowFileChooserHanler checkShowFileChooserPermission fail!");
            return false;
        }

        if (viewModel == null) {
            Logger2.warn(TAG, "onShowFileChooserHandler:viewModel null");
            return false;
        }
        // 确认CP权限
        String[] permission = uploadType.getCpPermissions();
        H5PermissionHelper.checkRequestPermission(viewModel, permission, policy,
                source, checkFlag).observe(new ValueConsumer<AsyncTasks.TaskResult<Boolean>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<Boolean> callResult) {
                // A failed or missing permission result counts as not granted, so the upload
                // method answers the callback with null.
                boolean granted = CallResults.getBooleanResult(callResult, false);
                if (uploadType == WebViewPermissionHelper.UploadType.CAMERA) {
                    doCameraUpload(granted, filePathCallBack);
                } else if (uploadType == WebViewPermissionHelper.UploadType.FILE_MANAGER) {
                    doFileManagerUpload(granted, fileChooserParams, filePathCallBack);
                }
            }
        });

        // True is returned before the permission task completes; the callback is answered later
        // from the observer.
        return true;
    }

    /**
     * set policy
     *
     * @param policy the Policy
     */
    public H5ShowFileChooserHandle setPolicy(Policy policy) {
        this.policy = policy;
        return this;
    }

    /**
     * Set the source type invoked
     *
     * @param source the invoked source
     */
    public H5ShowFileChooserHandle setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * set the DefaultViewModel been inited
     * @param viewModel the view model
     */
    public H5ShowFileChooserHandle setViewModel(ViewModelEx viewModel) {
        this.viewModel = viewModel;
        return this;
    }

    /**
     * Set checkflag to determine whether check the permission.
     * @param checkFlag the policy Check flag
     * @return this handle
     */
    public H5ShowFileChooserHandle setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
        return this;
    }
}
