/*
 * Receives callbacks from one download task and turns its outcome into a (code, message) pair that
 * completes the promise a caller waits on. Progress and bean updates are ignored, so only an
 * exception or a completion produces a result. On completion the response must exist, have status
 * 200 or 206 and be at most 10 MiB; a rejected status or an oversize file also deletes the saved
 * file. Every outcome completes the promise with status 0, and the pair carries the real result: 0
 * for success, -2 for a rejected download and 13 for an exception.
 */
package com.huawei.hicloud.network.networkkit;

import android.util.Pair;

import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadResponse;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hms.framework.network.download.DownloadTaskHandler;

import java.io.File;

public class DownloadTaskHandlerImpl implements DownloadTaskHandler {
    private static final String TAG = "DownloadTaskHandlerImpl";

    /** 设置最大的文件大小为10M */
    private static final int MAX_FILE_SIZE = 10 * 1024 * 1024;

    /**
     * Promise the caller waits on; it is completed from onException or onCompleted.
     */
    private Promise<Pair<Integer, String>> mPromiseResultPair;

    private String mSaveFileName;

    DownloadTaskHandlerImpl(Promise<Pair<Integer, String>> promiseResultPair, String saveFileName) {
        this.mPromiseResultPair = promiseResultPair;
        this.mSaveFileName = saveFileName;
    }

    @Override
    public void onProgress(DownloadTaskBean downloadTaskBean) {
        // no-ops
    }

    @Override
    public void onException(DownloadTaskBean downloadTaskBean, DownloadException exception) {
        String errorMessage = exception.getErrorMessage();
        Logger.e(TAG, "onException while requesting: " + errorMessage);
        // Exceptions map to code 13 with the library's error message, and the saved file is left
        // in place on this path.
        mPromiseResultPair.complete(0, new Pair<>(13, errorMessage));
    }

    @Override
    public void updateTaskBean(DownloadTaskBean downloadTaskBean) {
        // no-ops
    }

    @Override
    public void onCompleted(DownloadTaskBean downloadTaskBean) {
        getDownloadResultPair(downloadTaskBean, mPromiseResultPair, mSaveFileName);
    }

    private void getDownloadResultPair(DownloadTaskBean downloadTaskBean,
        Promise<Pair<Integer, String>> promiseResultPair, String saveFileName) {
        Logger.i(TAG, "getDownloadResultPair");
        if (downloadTaskBean == null) {
            Logger.i(TAG, "downloadTaskBean is null");
            promiseResultPair.complete(0, new Pair<>(-2, "download file failed"));
            return;
        }
        DownloadResponse resp = downloadTaskBean.getResponse();
        if (resp == null) {
            Logger.i(TAG, "downloadResponse is null");
            promiseResultPair.complete(0, new Pair<>(-2, "download file failed"));
            return;
        }
        // Response headers go to the shared hook before the status is checked, so the hook sees
        // them even for rejected downloads.
        HttpUtil.onResponseHeaderHook(resp.getHeaders());
        int downloadCode = resp.getStatus();
        Logger.i(TAG, "resp code: " + downloadCode);
        // 200和206均视为下载成功
        if (downloadCode != 200 && downloadCode != 206) {
            Logger.e(TAG, "download file failed");
            promiseResultPair.complete(0,
                new Pair<>(-2, "download file failed: " + downloadCode));
            handleDownloadFailFile(saveFileName);
            return;
        }
        long downFileLen = downloadTaskBean.getAlreadyDownloadSize();
        // 10M以上的属于超大文件
        if (downFileLen > MAX_FILE_SIZE) {
            Logger.i(TAG, "very big file: " + downFileLen);
            handleDownloadFailFile(saveFileName);
            promiseResultPair.complete(0, new Pair<>(-2, "very big file: " + downFileLen));
            return;
        }
        Logger.i(TAG, "download file ok: " + downFileLen);
        promiseResultPair.complete(0, new Pair<>(0, "download file ok"));
    }

    /**
     * Deletes the file at the given path if it exists; an empty path or a failed delete is only
     * logged, never thrown.
     */
    private void handleDownloadFailFile(String saveFileName) {
        if (StringUtils.isEmpty(saveFileName)) {
            Logger.e(TAG, "file name is empty");
            return;
        }
        File downFailFile = new File(saveFileName);
        if (downFailFile.exists()) {
            if (!downFailFile.delete()) {
                Logger.e(TAG, "Delete file failed");
                return;
            }
            Logger.i(TAG, "Delete file ok");
        }
    }
}
