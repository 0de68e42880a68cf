/*
 * Runs one HTTP download for a request. The constructor copies the request's URL, headers, resume
 * offset, ETag, allowed network types and any POST body into HttpDownloader parameters. run wraps
 * the caller's listener in an inner callback and hands that wrapper to HttpDownloader. The wrapper
 * counts downloaded bytes and stops forwarding events once cancel has set the shutdown flag. On
 * failure it asks attemptToRetry whether to start another attempt. Data goes to a file path when
 * the storage type is 0 and to a content URI otherwise.
 */
package com.huawei.hicloud.download.task;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.utils.ConditionCheck;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;

public class DownloadTask implements Runnable
{
    private static final String TAG = "DownloadTask";

    /**
     * attemptToRetry compares the count before incrementing it. Failures 1 to 3 may retry and the
     * fourth is refused, so at most three restarts happen.
     */
    private static final int MAX_RETRY_COUNT = 3;

    private DownloadRequest request;

    private HttpDownloader.RequestParameters mParams;

    private ProcessCallBack mListener;

    /**
     * Set by cancel and read by the callbacks; volatile, so a cancel from another thread is seen
     * by the running callbacks.
     */
    private volatile boolean mShutdownRequested;

    private long mRetryCount;

    /**
     * Bytes written so far. It starts from the request's recorded bytes and grows with each
     * progress delta. It becomes the resume offset on an IO retry and is what onConnected reports.
     */
    private long mCurrentBytes;

    /**
     * The last call passed to onStart, kept so cancel can abort it.
     */
    private Call mHttpCall = null;

    /**
     * Once any failure message contains the connection-abort text, this flag stays set. The final
     * failure is then reported with that message, even if a later attempt failed for a different
     * reason.
     */
    private boolean mDisConnectedFlag = false;

    private boolean mCheckServerCert = true;

    public DownloadTask(@NonNull DownloadRequest request, @NonNull ProcessCallBack listener)
    {
        // The resume offset comes from the bytes already recorded on the request, so a resumed
        // task continues where it stopped.
        HttpDownloader.RequestParameters params = new HttpDownloader.RequestParameters(request.getRequestId(),
                request.getUrl(), request.getCookie(), request.getReferrer(), request.getUserAgent(),
                request.getDownloadBytes(), request.getETag(), request.getAllowedNetWorkTypes()) {};

        if (request.isPostRequest()) {
            params.setPostRequest(true);
            params.setContentType(request.getContentType());
            params.setPostData(request.getPostData());
        }

        this.request = request;
        mParams = params;
        mListener = listener;
        mShutdownRequested = false;
        mRetryCount = 0;
        mCurrentBytes = request.getDownloadBytes();
        mCheckServerCert = request.isCheckServerCert();
    }

    @Override
    public void run()
    {
        // A null listener ends the task without any callback.
        if (mListener == null) {
            Logger.e(TAG, "Listener is null, stop task, requestId: " + mParams.getGuid());
            return;
        }

        Logger.i(TAG, "DownloadTask run, requestId: " + mParams.getGuid());
        ProcessCallBack processCallBack = new ProcessCallBack() {
            @Override
            public void onStart(Call call)
            {
                // The call is stored before the shutdown check so cancel can reach it. If cancel
                // ran before the call existed, the call is cancelled here instead.
                mHttpCall = call;
                if (mShutdownRequested) {
                    Logger.w(TAG, "has been cancelled, not notify started");
                    if (call != null && !call.isCanceled()) {
                        call.cancel();
                    }
                    return;
                }
                mListener.onStart(call);
            }

            @Override
            public void onConnected(long currentBytes, long totalBytes, String eTag)
            {
                if (mShutdownRequested) {
                    Logger.w(TAG, "has been cancelled, not notify connected");
                    return;
                }
                // Passes on the task's own byte count rather than the downloader's currentBytes
                // argument.
                mListener.onConnected(mCurrentBytes, totalBytes, eTag);
            }

            @Override
            public void onProgress(long delta)
            {
                // 记录当前下载量
                mCurrentBytes += delta;

                // The byte count is updated before the shutdown check, so it keeps growing after
                // cancellation even though the listener is no longer told.
                if (mShutdownRequested) {
                    Logger.w(TAG, "has been cancelled, not notify progress");
                    return;
                }
                mListener.onProgress(delta);
            }

            @Override
            public void onCompleted()
            {
                if (mShutdownRequested) {
                    Logger.w(TAG, "has been cancelled, not notify complete");
                    return;
                }
                mListener.onCompleted();
            }

            @Override
            public void onFailed(@Nullable Exception e)
            {
                Logger.i(TAG, "onFailed, mShutdownRequested: " + mShutdownRequested);

                if (mParams == null) {
                    Logger.e(TAG, "never happen, mParam is null");
                    return;
                }
                Logger.e(TAG, "url is "+mParams.getUrl());
                if (mShutdownRequested) {
                    return;
                }

                // The message is lowercased with Locale.ENGLISH, so the match ignores case.
                if (e != null && e.getMessage() != null
                        && e.getMessage().toLowerCase(Locale.ENGLISH).contains("software caused connection abort")) {
                    mDisConnectedFlag = true;
                }

                // A retry restarts with this same callback object, so the retry count, byte count
                // and abort flag all carry over between attempts.
                if (e != null && attemptToRetry(e)) {
                    Logger.i(TAG, "Retry requested with error message: " + e.getMessage() + ", retry times: "
                            + mRetryCount + ", requestId: " + mParams.getGuid());
                    startDownload(this);
                } else {
                    if (mDisConnectedFlag) {
                        mListener.onFailed(new Exception("software caused connection abort"));
                    } else {
                        mListener.onFailed(e);
                    }
                }
            }

            @Override
            public boolean isReDownloadWhenResumeFail() {
                return false;
            }
        };

        startDownload(processCallBack);
    }

    private void startDownload(ProcessCallBack processCallBack) {
        // The network check runs before every attempt, retries included. A mismatch goes straight
        // to the outer listener and bypasses attemptToRetry, so it is never retried.
        if (!ConditionCheck.isNetworkTypeSatisfied(mParams.getAllowedNetworkTypes(), true)) {
            if (mListener != null) {
                mListener.onFailed(new StopRequestException(1001, "Network type not allow"));
            }
            return;
        }

        // Each attempt builds a new HttpDownloader from the shared mParams, whose offset
        // attemptToRetry may have changed.
        HttpDownloader httpDownloader = new HttpDownloader(mParams, processCallBack);
        int storageType = request.getStorageType();
        // storage type 0 means a plain file path, anything else a content uri
        if (storageType == 0) {
            httpDownloader.download(request.getFilePath(), mCheckServerCert);
        } else {
            Uri uri = Uri.parse(request.getContentUri());
            httpDownloader.download(uri, mCheckServerCert);
        }
    }

    public void cancel()
    {
        Logger.i(TAG, "DownloadTask cancel, guid is " + mParams.getGuid());
        // The flag is set first, so later callbacks from the running attempt stay silent.
        mShutdownRequested = true;
        // Canceling the stored OkHttp call interrupts a transfer in progress; with no call yet,
        // onStart cancels the call once it is created.
        if (mHttpCall != null && !mHttpCall.isCanceled()) {
            mHttpCall.cancel();
        }
    }

    private boolean attemptToRetry(@NonNull Exception e) {
        boolean retry = false;
        // The post-increment counts every failure, including ones that are not retried.
        if (mRetryCount++ >= MAX_RETRY_COUNT) {
            Logger.i(TAG, "attemptToRetry, reach MAX_RETRY_COUNT: " + MAX_RETRY_COUNT);
        } else if (e instanceof FileNotFoundException) {
            Logger.i(TAG, "FileNotFoundException, don't retry");
        } else if (e instanceof IOException) {
            Logger.i(TAG, "IOException, retry");
            // An IO retry resumes from the bytes counted so far. For example, a failure after 5000
            // bytes restarts at offset 5000.
            mParams.setCurrentBytes(mCurrentBytes);
            retry = true;
        } else if (e instanceof StopRequestException) {
            StopRequestException stopException = (StopRequestException) e;
            int finalStatus = stopException.getFinalStatus();
            Logger.i(TAG, "StopRequestException final status = " + finalStatus);
            switch (finalStatus) {
                // These statuses retry only when the outer listener asks for a fresh download, and
                // then both offsets reset to 0. Otherwise no retry happens.
                case 416:
                case 489:
                case 550:
                    if (mListener.isReDownloadWhenResumeFail()) {
                        Logger.i(TAG, "attemptToRetry, retry download from the start");
                        mParams.setCurrentBytes(0L);
                        mCurrentBytes = 0L;
                        retry = true;
                    }
                    break;
                // Retries without updating mParams, so the offset stays as it was last set rather
                // than being synced to mCurrentBytes.
                case 500:
                case 503:
                    retry = true;
                    break;
                default:
                    break;
            }
        } else {
            Logger.i(TAG, "attemptToRetry, don't retry");
        }
        return retry;
    }
}
