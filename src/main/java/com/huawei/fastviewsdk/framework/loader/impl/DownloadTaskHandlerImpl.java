/*
 * Receives Network Kit download callbacks for one task and turns the outcome into a (code,
 * message) pair that settles an AsyncTasks promise a caller is waiting on. Only onCompleted and
 * onException settle the promise; progress and bean updates are ignored. A completed download
 * counts as success only for HTTP status 200 or 206 with at most 10 MiB downloaded. A bad status
 * or an oversized download yields code -2 and deletes the saved file.
 */
package com.huawei.fastviewsdk.framework.loader.impl;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadResponse;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hms.framework.network.download.DownloadTaskHandler;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.File;
import java.net.HttpURLConnection;

/**
 * Handler of DownloadTask
 *
 */
class DownloadTaskHandlerImpl implements DownloadTaskHandler {
    private static final String TAG = "DownloadTaskHandlerImpl";
    /**
     * Shared with the thread that awaits it. Every settle uses task code 0, so the awaiting side
     * reads the pair itself as the outcome.
     */
    @NonNull
    private final AsyncTasks<Pair<Integer, String>> mPromiseResultPair;
    private final String mSaveFileName;

    DownloadTaskHandlerImpl(@NonNull AsyncTasks<Pair<Integer, String>> promiseTaskResult, String fileName) {
        mPromiseResultPair = promiseTaskResult;
        mSaveFileName = fileName;
    }

    private void getDownloadResultPair(DownloadTaskBean downloadTaskBean,
                                       AsyncTasks<Pair<Integer, String>> promiseTaskResult,
                                       String saveFile) {
        Logger2.info(TAG, "getDownloadResultPair");
        if (downloadTaskBean == null) {
            Logger2.info(TAG, "downloadTaskBean is null");
            promiseTaskResult.complete(0, new Pair<Integer, String>(-2, "download file failed"));
            return;
        }
        // Response headers reach the registered hooks before the status is checked, so the hooks
        // also run for failed statuses.
        DownloadResponse downloadResponse = downloadTaskBean.getResponse();
        if (downloadResponse == null) {
            Logger2.info(TAG, "downloadResponse is null");
            promiseTaskResult.complete(0, new Pair<Integer, String>(-2, "download file failed"));
            return;
        }
        // 完成时把响应头传给已注册的hook
        HttpUtil.onResponseHeaderHook(downloadResponse.getHeaders());

        int respCode = downloadResponse.getStatus();
        Logger2.info(TAG, "resp code: " + respCode);

        // 失败..
        if (respCode != HttpURLConnection.HTTP_OK
                && respCode != HttpURLConnection.HTTP_PARTIAL) {
            Logger2.error(TAG, "download file failed");
            promiseTaskResult.complete(0, new Pair<Integer, String>(-2,
                    "download file failed: " + respCode));
            // 删除下载失败的文件
            handleDownloadFailFile(saveFile);
            return;
        }

        // The limit is checked against the bytes actually downloaded. 10485760 is 10 × 1024 ×
        // 1024, so 10485761 bytes is rejected and exactly 10485760 passes.
        long contentLength = downloadTaskBean.getAlreadyDownloadSize();
        // 超大文件（超过10MB）..
        if (contentLength > 10485760L) {
            Logger2.info(TAG, "very big file: " + contentLength);
            // Deletion happens before the promise is settled, so the file is gone by the time the
            // waiting thread resumes.
            handleDownloadFailFile(saveFile);
            promiseTaskResult.complete(0, new Pair<Integer, String>(-2,
                    "very big file: " + contentLength));
            return;
        }

        Logger2.info(TAG, "download file ok: " + contentLength);
        promiseTaskResult.complete(0, new Pair<Integer, String>(0, "download file ok"));
    }

    /**
     * An empty or null name only logs. A file that does not exist is skipped silently. A failed
     * delete is logged but not reported to the caller.
     */
    private void handleDownloadFailFile(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            Logger2.error(TAG, "file name is empty");
            return;
        }

        File file = new File(fileName);
        if (file.exists()) {
            if (file.delete()) {
                Logger2.info(TAG, "Delete file ok");
            } else {
                Logger2.error(TAG, "Delete file failed");
            }
        }
    }

    @Override
    public void updateTaskBean(DownloadTaskBean downloadTaskBean) {
        // do nothing...
    }

    @Override
    public void onProgress(DownloadTaskBean downloadTaskBean) {
        // do nothing...
    }

    @Override
    public void onCompleted(DownloadTaskBean downloadTaskBean) {
        getDownloadResultPair(downloadTaskBean, mPromiseResultPair, mSaveFileName);
    }

    @Override
    public void onException(DownloadTaskBean downloadTaskBean, DownloadException downloadException) {
        // Settles with HTTP_CODE_FAIL_EXCEPTION (13) and the exception's error message.
        String errMsg = downloadException.getErrorMessage();
        Logger2.error(TAG, "onException while requesting: " + errMsg);
        mPromiseResultPair.complete(0, new Pair<Integer, String>(HttpUtil.HTTP_CODE_FAIL_EXCEPTION,
                errMsg));
    }
}
