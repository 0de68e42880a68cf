/*
 * Manages file downloads and their records for a DownloadService caller, plus a second path that
 * hands app downloads to AgdClient. A request is registered in memory and stored through
 * DownloadProvider. It then runs as a DownloadTask on a private ThreadExecutor, whose
 * ProcessCallBack turns start, progress, completion and failure into numeric state changes,
 * database writes and DownloadListener calls. Pause and resume look records up asynchronously
 * through Promise on GlobalExecutor, first in memory and then in the database. The Agd path is
 * driven by status codes arriving in AgdDownloadCallback. Database writes requested on the UI
 * thread are moved to GlobalExecutor, and listener calls are handed to ThreadUtils.
 */
package com.huawei.hicloud.download.service;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appmarket.service.externalservice.distribution.download.response.TaskInfo;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.concurrent.ThreadExecutor;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.PackageUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.huawei.hicloud.download.R;
import com.huawei.hicloud.download.agd.AgdCallBack;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.agd.AgdUtil;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.DownloadProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.RequestOperator;
import com.huawei.hicloud.download.task.DownloadFutureTask;
import com.huawei.hicloud.download.task.DownloadTask;
import com.huawei.hicloud.download.task.ProcessCallBack;
import com.huawei.hicloud.download.task.StopRequestException;
import com.huawei.hicloud.download.thread.GlobalExecutor;
import com.huawei.hicloud.download.utils.ConditionCheck;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.download.utils.MediaScanUtils;
import com.huawei.hicloud.download.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import okhttp3.Call;

/**
 * Three shared collections hold the in-memory state. mRunningDownloadTask holds requests that are
 * started or queued and is guarded by its own monitor. mTaskMap holds the task and Future last
 * submitted for each id, is guarded by its own monitor and is kept across pauses. The third is
 * mAutoResumeDownloads. Request and row states are plain ints such as 1, 2, 4, 8, 16, 32, 64 and
 * 128, compared directly throughout.
 */
public class DownloadServiceImpl implements DownloadService {
    /**
     * Minimum gap in milliseconds between two progress notifications and database writes in
     * onProgressProcess, measured against SystemClock.elapsedRealtime differences.
     */
    private static final long MIN_NOTIFICATION_PROGRESS_TIME = 1000;

    /**
     * Delay in milliseconds before retryAfterFailure runs, after a failure that canResume accepts.
     */
    private static final long NET_CHANGE_RESUME_DELAY_MILLIS = 3000;

    private static final String TAG = "DownloadServiceImpl";

    /**
     * 每一个requestId对应的已经开始的任务
     */
    private final HashMap<String, DownloadRequest> mRunningDownloadTask = new HashMap<>();

    /* 每一个载入的requestId对应的下载任务 */
    private final HashMap<String, DownloadFutureTask> mTaskMap;

    /**
     * Requests paused for network reasons that a caller may resume later, one entry per request id
     * as enforced by addAutoResumableDownload. The list is copy-on-write, so getAutoResumeTasks
     * can hand it out live and removeAutoResumableDownload can remove while iterating.
     */
    private final CopyOnWriteArrayList<DownloadRequest> mAutoResumeDownloads =
        new CopyOnWriteArrayList<>();

    /**
     * 下载listener
     */
    private final DownloadListener mListener;

    /**
     * 线程池
     */
    private final ThreadExecutor mExecutor;

    /**
     * 初始化DownloadServiceImpl对象
     *
     * @param listener 下载监听
     * @param poolSize 核心线程数
     */
    public DownloadServiceImpl(@NonNull DownloadListener listener, int poolSize) {
        mListener = listener;
        mTaskMap = new HashMap<>();
        // The core size is poolSize and the maximum is Integer.MAX_VALUE.
        // addRunningDownloadTaskAndSetState also reads the core size to decide whether a new
        // request starts as state 4 or waits as state 2.
        mExecutor = new ThreadExecutor(poolSize, Integer.MAX_VALUE, "download");
    }

    /**
     * 新增下载任务
     */
    @Override
    public void add(@NonNull DownloadRequest request) {
        // Start time and an initial state of 2 are set before registration;
        // addRunningDownloadTaskAndSetState below may change the state to 4.
        request.setStartTime(System.currentTimeMillis());
        request.setState(2);
        // Allowed network type 3 gets pause reason 5 recorded up front, the same reason addResult
        // stores if the network check then fails.
        if (request.getAllowedNetWorkTypes() == 3) {
            request.setPauseReasonType(5);
        }
        addRunningDownloadTaskAndSetState(request.getRequestId(), request);
        // The row is written before the file is created, so the request exists in the database
        // even if file creation or the network check goes wrong later.
        addToDb(request);
        Logger.i(TAG,
            "pending request, requestId: " + request.getRequestId()
                + ", allowNetworkType: " + request.getAllowedNetWorkTypes());
        notifyDownloadCreated(request);

        // File creation runs on GlobalExecutor, and addResult continues once the Promise settles.
        createDownloadFile(request.getFilePath()).thenAccept(result -> addResult(request, result));
    }

    /**
     * Second half of add. If the current network satisfies the request's allowed types, the
     * download starts. Otherwise the request is parked as state 8 with pause reason 5, both in
     * memory and in the database. It is also dropped from the running map, so it no longer counts
     * against the pool size.
     */
    private void addResult(DownloadRequest request, Promise.Result result) {
        Logger.i(TAG, "create temp file finish, requestId: " + request.getRequestId());
        if (ConditionCheck.isNetworkTypeSatisfied(request.getAllowedNetWorkTypes(), false)) {
            startDownload(request);
        } else {
            request.setState(8);
            updateDownloadState(request.getRequestId(), 8, 5);
            notifyDownloadPaused(request);
            removeFromRunningDownloadTask(request.getRequestId());
            Logger.i(TAG, "network is not allowed, pause");
        }
    }

    /***
     * 通过市场下载
     * @param request 下载请求体
     */
    @Override
    public void addOnAgd(@NonNull DownloadRequest request) {
        // All the work, including the AgdProvider query, runs on GlobalExecutor, so a caller on
        // the UI thread is not blocked.
        GlobalExecutor.getInstance().submit(() -> addOnAgdTask(request));
    }

    private void addOnAgdTask(DownloadRequest request) {
        AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(request.getPackageName());
        // A new Agd download starts only when no record exists for the package or the stored state
        // is 128 or 32; any other stored state leads to the else branch.
        if (agdInfo == null || agdInfo.getState() == 128
                || agdInfo.getState() == 32) {
            request.setState(2);
            notifyDownloadCreated(request);
            addToAgdDB(request);
            // Each download call gets a fresh AgdDownloadCallback, so its start-notification flag
            // begins false.
            AgdClient.getInstance().download(request.getPackageName(),
                    new AgdDownloadCallback(request));
        } else {
            Logger.i(TAG, "agd task exist");
            // An existing task is not restarted; AgdUtil opens the package's detail page instead.
            AgdUtil.openAppMarketDetail(request.getPackageName());
        }
    }

    /**
     * Same thread rule as addToDb: from the UI thread the delete is queued on GlobalExecutor, and
     * from any other thread it runs inline.
     */
    private void deleteAgdTask(String packageName) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> deleteAgdTaskNow(packageName));
        } else {
            AgdProvider.getInstance().deleteByPackageName(packageName);
        }
    }

    private static void deleteAgdTaskNow(String packageName) {
        AgdProvider.getInstance().deleteByPackageName(packageName);
    }

    /**
     * Removes the package's Agd record and its AgdClient callback together, so no further status
     * updates arrive for a task whose row is gone.
     */
    private void deleteAndUnregisterAgdTask(String packageName) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> deleteAndUnregisterNow(packageName));
        } else {
            AgdProvider.getInstance().deleteByPackageName(packageName);
            AgdClient.getInstance().unRegisterCallback(packageName);
        }
    }

    private static void deleteAndUnregisterNow(String packageName) {
        AgdProvider.getInstance().deleteByPackageName(packageName);
        AgdClient.getInstance().unRegisterCallback(packageName);
    }

    /**
     * 新增下载任务
     */
    @Override
    public void downloadFromCache(@NonNull DownloadRequest request, byte[] body) {
        Logger.i(TAG, "downloadFromCache, requestId: " + request.getRequestId());
        request.setStartTime(System.currentTimeMillis());
        // Cached bytes skip the network. The request goes straight to state 4 and is not put into
        // mRunningDownloadTask or mTaskMap.
        request.setState(4);
        notifyDownloadCreated(request);

        // The write runs on GlobalExecutor, and getPromiseResult then reports the outcome and
        // stores the row.
        saveFileFromCache(request, body).thenAccept(result -> getPromiseResult(result));
    }

    /**
     * 获取自动恢复的任务
     */
    @Override
    public List<DownloadRequest> getAutoResumeTasks() {
        // Returns the live list, not a copy, so callers see later additions and removals.
        Logger.i(TAG, "getAutoResumeTasks, size = " + mAutoResumeDownloads.size());
        return mAutoResumeDownloads;
    }

    /**
     * 移除全部的下载任务
     */
    @Override
    public void removeAll() {
        Logger.i(TAG, "removeAll");

        // Holds mTaskMap's monitor for the whole sweep and takes mRunningDownloadTask's monitor
        // inside it through removeFromRunningDownloadTask. Code that needs both locks should take
        // them in this order.
        synchronized (mTaskMap) {
            for (Map.Entry<String, DownloadFutureTask> entry : mTaskMap.entrySet()) {
                // The built request only carries the id taken from the map key; no stored data is
                // read.
                DownloadRequest downloadItem =
                    new DownloadRequest.Builder().setRequestId(entry.getKey()).build();
                stopDownloadTask(downloadItem.getRequestId());
                notifyDownloadRemoved(downloadItem.getRequestId());
                removeFromRunningDownloadTask(downloadItem.getRequestId());
            }
            // Clearing after the loop drops every id at once. Any retryAfterFailure already posted
            // then finds no entry and does not retry.
            mTaskMap.clear();
            mAutoResumeDownloads.clear();
            mRunningDownloadTask.clear();
        }
        // Rows are deleted in the background, after the in-memory state is already empty.
        GlobalExecutor.getInstance().submit(DownloadServiceImpl::clearDownloads);
    }

    private static void clearDownloads() {
        DownloadProvider.getInstance().deleteAll();
    }

    /**
     * 是否有 PENDING 或 RUNNING 的下载任务
     */
    @Override
    public boolean hasPendingOrRunningTask() {
        // Counts requests in state 4 and those queued as state 2 alike, since both are kept in
        // mRunningDownloadTask.
        return mRunningDownloadTask.size() > 0;
    }

    /**
     * Runs saveFileFromCacheTask on GlobalExecutor. The Promise's result is the same request
     * object, with its outcome recorded in its state.
     */
    private Promise<DownloadRequest> saveFileFromCache(DownloadRequest request, byte[] bytes) {
        return Promise.supplyAsync(() -> saveFileFromCacheTask(request, bytes),
            GlobalExecutor.getInstance());
    }

    private static DownloadRequest saveFileFromCacheTask(DownloadRequest request, byte[] bytes)
        throws Exception {
        Logger.i(TAG, "saveFileFromCache, requestId: " + request.getRequestId());
        // Null or empty input is reported as state 32 with PARAMETER_ERROR rather than thrown, so
        // getPromiseResult still receives a request to report.
        if (bytes == null || bytes.length == 0) {
            Logger.e(TAG, "byte[] is null.");
            request.setState(32);
            request.setDownloadErrorType(DownloadErrorType.PARAMETER_ERROR);
            return request;
        }
        // The operator is obtained outside the try, so an exception here leaves the supplier
        // instead of being turned into state 32 with OTHER.
        RequestOperator requestOperator = RequestOperatorFactory.getOperator(request);
        try (InputStream is = new ByteArrayInputStream(bytes);
             OutputStream os = requestOperator.getOutputStream()) {
            // Any write result above -1 counts as success, and both lengths are taken from the
            // array. For 2,048 cached bytes, the total and downloaded bytes both become 2048 and
            // the state becomes 16.
            if (StreamUtils.write(is, os) > -1) {
                request.setTotalLength(bytes.length);
                request.setDownloadBytes(bytes.length);
                request.setState(16);
            } else {
                Logger.e(TAG, "saveFileFromCache, writeToFile failed");
                request.setState(32);
                request.setDownloadErrorType(DownloadErrorType.WRITE_FAIL);
            }
        } catch (Exception e) {
            Logger.e(TAG, "writeToFileFromBytes error: " + e.getMessage());
            request.setState(32);
            request.setDownloadErrorType(DownloadErrorType.OTHER);
        }

        return request;
    }

    /**
     * Ignores the outcome unless the Promise reports code 0 with a non-null request; otherwise
     * nothing is notified or stored.
     */
    private void getPromiseResult(Promise.Result<DownloadRequest> result) {
        if (result == null || result.getCode() != 0 || result.getResult() == null) {
            Logger.w(TAG, "getPromiseResult is null");
            return;
        }
        DownloadRequest downloadItem = result.getResult();
        if (downloadItem == null) {
            Logger.w(TAG, "getPromiseResult download item is null");
            return;
        }
        // Notification goes through runOnUiThread, while the row is written inline or queued by
        // addToDb, so the two steps are not ordered against each other.
        ThreadUtils.runOnUiThread(() -> handleFinishedDownload(downloadItem));
        addToDb(downloadItem);
    }

    /**
     * State 16 is reported as completed, with a media scan for storage type 0 and a success toast;
     * any other state is rewritten as a failure.
     */
    private void handleFinishedDownload(DownloadRequest downloadItem) {
        Context context = ContextUtils.getApplicationContext();
        if (downloadItem.getState() == 16) {
            notifyDownloadCompleted(downloadItem);
            if (downloadItem.getStorageType() == 0) {
                MediaScanUtils.scanFile(context, downloadItem.getFilePath());
            }
            ToastUtils.toastShortMsg(context, R.string.downloadsdk_download_save_success);
        } else {
            // The failure path overwrites the request with state 32, total -1, downloaded 0 and
            // error OTHER. This replaces whatever error type saveFileFromCacheTask had set, such
            // as PARAMETER_ERROR or WRITE_FAIL.
            downloadItem.setState(32);
            downloadItem.setTotalLength(-1L);
            downloadItem.setDownloadBytes(0);
            downloadItem.setDownloadErrorType(DownloadErrorType.OTHER);
            ToastUtils.toastShortMsg(context, R.string.downloadsdk_oma_download_failed);
            notifyDownloadFailed(downloadItem);
        }
    }

    /**
     * Keeps database work off the UI thread. From the UI thread the insert is queued on
     * GlobalExecutor and this method returns before it happens; from any other thread it runs
     * inline before returning.
     */
    private void addToDb(@NonNull DownloadRequest request) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> addToDbNow(request));
        } else {
            DownloadProvider.getInstance().add(request);
        }
    }

    private static void addToDbNow(DownloadRequest request) {
        DownloadProvider.getInstance().add(request);
    }

    /**
     * Same thread rule as addToDb, writing through AgdProvider instead.
     */
    private void addToAgdDB(@NonNull DownloadRequest request) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> addToAgdDbNow(request));
        } else {
            AgdProvider.getInstance().add(request);
        }
    }

    private static void addToAgdDbNow(DownloadRequest request) {
        AgdProvider.getInstance().add(request);
    }

    /**
     * Creates the target path on GlobalExecutor via FileUtils.createFilePath; the Boolean it
     * returns is what the Promise carries.
     */
    private Promise<Boolean> createDownloadFile(String filePath) {
        return Promise.supplyAsync(() -> createDownloadFileNow(filePath),
            GlobalExecutor.getInstance());
    }

    private static Boolean createDownloadFileNow(String filePath) throws Exception {
        return FileUtils.createFilePath(filePath);
    }

    /**
     * Builds the ProcessCallBack that maps DownloadTask events onto this request and submits the
     * task to mExecutor. The task and Future are then recorded under the request id, replacing any
     * entry from an earlier run.
     */
    private void startDownload(DownloadRequest request) {
        // One-element arrays let the anonymous callback and onProgressProcess update these
        // counters. The byte counter starts from the request's downloaded bytes, so progress after
        // a resume keeps counting from the resume offset.
        long[] latestDownloadBytes = new long[] {request.getDownloadBytes()};
        // Starting at 0 makes the first progress call pass the one-second throttle as soon as
        // elapsedRealtime exceeds 1000.
        long[] latestUpdateTime = new long[] {0L};

        // 创建一个callBack的对象
        ProcessCallBack callBack = new ProcessCallBack() {
            // Marks the request as state 4 in memory and in the database before notifying the
            // listener. onProgressProcess drops progress for any other state, so this must come
            // first.
            @Override
            public void onStart(Call call) {
                Logger.i(TAG, "callBack onStart, requestId: " + request.getRequestId());
                request.setState(4);
                updateDownloadState(request.getRequestId(), 4);
                notifyDownloadStart(request);
            }

            @Override
            public void onConnected(long downloadBytes, long totalBytes, String eTag) {
                Logger.i(TAG, "onConnected totalBytes is " + totalBytes + " curBytes is "
                    + downloadBytes);
                // A zero starting offset from the connection resets the counter, replacing the
                // resumed byte count taken from the request, so progress then counts from the
                // start of the file.
                if (downloadBytes == 0) {
                    latestDownloadBytes[0] = downloadBytes;
                }

                // A negative total leaves the earlier length in place; completeDownload fills it
                // in later if it is still not positive.
                if (totalBytes >= 0) {
                    request.setTotalLength(totalBytes);
                }

                if (eTag != null) {
                    request.setETag(eTag);
                }
            }

            // Each call reports the size of one chunk, not a running total; onProgressProcess adds
            // it to the shared counter.
            @Override
            public void onProgress(long size) {
                onProgressProcess(request, size, latestDownloadBytes, latestUpdateTime);
            }

            // Completion is finished by completeDownload, posted via ThreadUtils.postOnUiThread.
            @Override
            public void onCompleted() {
                Logger.i(TAG, "notifyDownloadCompleted: " + request.getRequestId());
                ThreadUtils.postOnUiThread(() -> completeDownload(request));
            }

            // Sets state 16 and settles the lengths. An unknown total (zero or below) is taken
            // from the file on disk for storage type 0, or from the counted bytes otherwise. A
            // known total then becomes the downloaded count. Example: storage type 1, total -1 and
            // 5,000 bytes counted give a total of 5000 and 5000 downloaded.
            private void completeDownload(DownloadRequest downloadRequest) {
                downloadRequest.setState(16);
                if (downloadRequest.getTotalLength() <= 0) {
                    long downloadedBytes;
                    if (downloadRequest.getStorageType() == 0) {
                        File file = new File(downloadRequest.getFilePath());
                        // For storage type 0 a missing file leaves the total unchanged, and a
                        // total of -1 then also skips the step that copies the total into the
                        // downloaded bytes.
                        if (file.isFile() && file.exists()) {
                            downloadedBytes = file.length();
                            Logger.i(TAG, "onCompleted, file length: " + downloadedBytes);
                            downloadRequest.setTotalLength(downloadedBytes);
                            downloadRequest.setDownloadBytes(downloadedBytes);
                        }
                    } else {
                        downloadedBytes = downloadRequest.getDownloadBytes();
                        Logger.i(TAG, "onCompleted, set total length: " + downloadedBytes);
                        downloadRequest.setTotalLength(downloadedBytes);
                    }
                }
                if (downloadRequest.getTotalLength() >= 0) {
                    downloadRequest.setDownloadBytes(downloadRequest.getTotalLength());
                }
                // The database update, the removal from the running map and the completion notice
                // run on GlobalExecutor, where updateToDb writes inline rather than queuing a
                // second job.
                GlobalExecutor.getInstance().submit(() -> {
                    updateToDb(downloadRequest);
                    removeFromRunningDownloadTask(downloadRequest.getRequestId());
                    notifyDownloadCompleted(downloadRequest);
                });
                // Only storage type 0 has a file path to scan.
                if (downloadRequest.getStorageType() == 0) {
                    MediaScanUtils.scanFile(ContextUtils.getApplicationContext(),
                        downloadRequest.getFilePath());
                }
            }

            // Every failure, including a null exception, is handed to onFailedProcess with this
            // request.
            @Override
            public void onFailed(@Nullable Exception e) {
                onFailedProcess(request, e);
            }

            // Storage type 0 retries only after deleting the partial file, and only when a path is
            // set. Storage type 1 retries without deleting. Every other case, including type 0
            // with an empty path, returns false.
            @Override
            public boolean isReDownloadWhenResumeFail() {
                if (request.getStorageType() == 0) {
                    if (!TextUtils.isEmpty(request.getFilePath())) {
                        Logger.i(TAG, "Delete file by filePath, retry");
                        FileUtils.deleteFile(request.getFilePath());
                        return true;
                    }
                } else if (request.getStorageType() == 1) {
                    Logger.i(TAG, "storageType is MediaProvider, can retry");
                    return true;
                }

                Logger.i(TAG,
                    "Do not retry, storageType is " + request.getStorageType());
                return false;
            }
        };

        // The task and its Future are kept together so stopDownloadTask can both cancel the task
        // and interrupt its thread.
        DownloadTask task = new DownloadTask(request, callBack);
        Future<?> future = submit(task);
        DownloadFutureTask downloadFutureTask = new DownloadFutureTask(task, future);
        // Replaces any earlier pair for the same id, so the map points at the most recent run.
        addRunningDownloadFuture(request.getRequestId(), downloadFutureTask);
    }

    /**
     * Sorts a failure into one of four outcomes. Network type not allowed: paused with reason 2
     * and made auto-resumable. Resumable: a retry is scheduled. No space left: state 8 with reason
     * 6, reported as a failure. Anything else: state 32 with a converted error type. Every outcome
     * removes the request from mRunningDownloadTask.
     */
    final void onFailedProcess(DownloadRequest request, Exception errorObj) {
        if (errorObj instanceof StopRequestException
            && ((StopRequestException) errorObj).getFinalStatus() == 1001) {
            // 网络类型不允许
            Logger.e(TAG, "Network type not allowed, requestId: " + request.getRequestId());
            request.setState(8);
            request.setPauseReasonType(2);
            // Recorded for a later resume; onProgressProcess and retryAfterFailure add to the same
            // list.
            addAutoResumableDownload(request);

            updateDownloadState(request.getRequestId(), 8, 2);
            notifyDownloadPaused(request);
            removeFromRunningDownloadTask(request.getRequestId());
            return;
        }
        if (canResume(errorObj)) {
            // 可恢复
            Logger.i(TAG, "onFailedProcess, can resume, requestId: " + request.getRequestId());
            // The retry is posted with a delay of NET_CHANGE_RESUME_DELAY_MILLIS. The request is
            // removed from the running map right away below, so it stops counting against the pool
            // during the wait.
            ThreadUtils.postOnUiThreadDelayed(() -> retryAfterFailure(request),
                NET_CHANGE_RESUME_DELAY_MILLIS);
        } else if (isNoSpaceLeft(errorObj)) {
            Logger.e(TAG, "onFailedProcess, no space left, requestId: " + request.getRequestId());
            request.setDownloadErrorType(DownloadErrorType.NO_SPACE_LEFT);
            request.setState(8);
            notifyDownloadFailed(request);
            // State 8 with pause reason 6 is stored even though the listener receives
            // onDownloadFailed.
            updateDownloadState(request.getRequestId(), 8, 6);
        } else {
            Logger.e(TAG, "onFailedProcess, requestId: " + request.getRequestId());
            // convertToDownloadErrorType picks the error shown to the listener; unrecognised
            // exceptions become SERVER_RSP_ERROR.
            request.setDownloadErrorType(convertToDownloadErrorType(errorObj));
            request.setState(32);
            notifyDownloadFailed(request);
            updateDownloadState(request.getRequestId(), 32);
        }

        removeFromRunningDownloadTask(request.getRequestId());
    }

    /**
     * Runs after the retry delay. The mTaskMap check stops a retry for requests removed by cancel
     * or removeAll during the delay. Pausing keeps the map entry, while cancel and removeAll
     * remove it.
     */
    private void retryAfterFailure(DownloadRequest request) {
        if (mTaskMap.containsKey(request.getRequestId())) {
            // 在稍后的重试
            Logger.i(TAG, "update download request to resume");
            request.setState(8);
            addAutoResumableDownload(request);
            notifyDownloadPaused(request);
            updateDownloadState(request.getRequestId(), 8, 2);
            // The pause is recorded first, so the request stays listed and paused when
            // scheduleDownloadResumption decides not to resume.
            scheduleDownloadResumption(request);
        } else {
            Logger.i(TAG, "Request id doesn't exist, no need to retry");
        }
    }

    /**
     * Only an ErrnoException cause with errno ENOSPC counts. android.system.ErrnoException and
     * OsConstants exist from API 21, hence the version guard.
     */
    private boolean isNoSpaceLeft(Exception e) {
        // 只在安卓5.0以上有效
        boolean result = false;
        if (e != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Throwable cause = e.getCause();
            if (cause instanceof ErrnoException) {
                result = ((ErrnoException) cause).errno == OsConstants.ENOSPC;
            }
        }
        return result;
    }

    /**
     * Maps an exception to the error type reported to the listener. A StopRequestException with
     * final status 489, 416 or 550 becomes CANNOT_RESUME. Any other status, a null error and every
     * unlisted exception type fall through to SERVER_RSP_ERROR.
     */
    private DownloadErrorType convertToDownloadErrorType(Exception error) {
        if (error instanceof FileNotFoundException) {
            return DownloadErrorType.FILE_NOT_FOUND;
        } else if (error instanceof SecurityException) {
            return DownloadErrorType.SECURITY_EXCEPTION;
        } else if (error instanceof StopRequestException) {
            int finalStatus = ((StopRequestException) error).getFinalStatus();
            if (finalStatus == 489
                || finalStatus == 416
                || finalStatus == 550) {
                return DownloadErrorType.CANNOT_RESUME;
            }
        } else if (error instanceof SocketException || error instanceof SocketTimeoutException
            || error instanceof UnknownHostException) {
            return DownloadErrorType.NETWORK_ERROR;
        }
        return DownloadErrorType.SERVER_RSP_ERROR;
    }

    /**
     * Resumes only on a connected, unmetered network, and then with allowed network type 1.
     * Otherwise it only logs, and the request stays paused in mAutoResumeDownloads.
     */
    private void scheduleDownloadResumption(DownloadRequest request) {
        Context context = ContextUtils.getApplicationContext();
        boolean isConnected = NetworkUtils.isNetWorkConnected(context);
        if (!isConnected) {
            Logger.i(TAG,
                "Network is not connect, stop resume, requestId: " + request.getRequestId());
        } else {
            boolean isMetered = NetworkUtils.isActiveNetworkMetered(context);
            if (isMetered) {
                Logger.i(TAG,
                    "Stop resume by metered network, requestId: " + request.getRequestId());
            } else {
                resume(request.getRequestId(), 1);
            }
        }
    }

    /**
     * Removes the first entry with the id. Iterating the copy-on-write list works on a snapshot,
     * so removing inside the loop does not throw.
     */
    private void removeAutoResumableDownload(final String requestId) {
        for (DownloadRequest downloadRequest : mAutoResumeDownloads) {
            if (TextUtils.equals(downloadRequest.getRequestId(), requestId)) {
                mAutoResumeDownloads.remove(downloadRequest);
                break;
            }
        }
    }

    /**
     * Skips null and any id already present, keeping one entry per request id.
     */
    private void addAutoResumableDownload(DownloadRequest request) {
        if (request != null) {
            for (DownloadRequest item : mAutoResumeDownloads) {
                if (TextUtils.equals(item.getRequestId(), request.getRequestId())) {
                    return;
                }
            }
            mAutoResumeDownloads.add(request);
        }
    }

    /**
     * Returns true when the device has no connection at all, or when it is connected and the
     * message contains "software caused connection abort" in any letter case. Example: a connected
     * device with a SocketTimeoutException whose message is "timeout" gives false; the same error
     * while disconnected gives true.
     */
    private boolean canResume(Exception error) {
        boolean canResume = NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext());
        String message = error != null ? error.getMessage() : null;
        return !canResume || message != null && message.toLowerCase(Locale.ENGLISH)
            .contains("software caused connection abort");
    }

    /**
     * Every download task goes through mExecutor, which is where stopDownloadTask later removes it
     * from.
     */
    private Future<?> submit(Runnable task) {
        return mExecutor.submit(task);
    }

    /**
     * Writes request.getDownloadInfo() with the same thread rule as addToDb: queued from the UI
     * thread, inline elsewhere.
     */
    @Override
    public void updateToDb(DownloadRequest request) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> updateToDbNow(request));
        } else {
            DownloadProvider.getInstance().update(request.getDownloadInfo());
        }
    }

    private static void updateToDbNow(DownloadRequest request) {
        DownloadProvider.getInstance().update(request.getDownloadInfo());
    }

    /**
     * Writes request.getAgdInfo() with the same UI-thread rule.
     */
    public void updateToAgdDb(DownloadRequest request) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> updateToAgdDbNow(request));
        } else {
            AgdProvider.getInstance().update(request.getAgdInfo());
        }
    }

    private static void updateToAgdDbNow(DownloadRequest request) {
        AgdProvider.getInstance().update(request.getAgdInfo());
    }

    /**
     * Overload that writes a stored AgdInfo directly, without a request wrapper.
     */
    public void updateToAgdDb(AgdInfo agdInfo) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> updateToAgdInfoNow(agdInfo));
        } else {
            AgdProvider.getInstance().update(agdInfo);
        }
    }

    private static void updateToAgdInfoNow(AgdInfo agdInfo) {
        AgdProvider.getInstance().update(agdInfo);
    }

    /**
     * Stores the state, downloaded bytes and pause reason in one provider call; pauseDownload uses
     * it to save the byte count together with the pause.
     */
    private void updateStateAndDownloadLength(String requestId, int state, long downloadBytes,
        int pauseReason) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(
                () -> updateStateAndLengthNow(requestId, state, downloadBytes, pauseReason));
        } else {
            DownloadProvider.getInstance()
                .updateStateAndDownloadLength(requestId, state, downloadBytes, pauseReason);
        }
    }

    private static void updateStateAndLengthNow(String requestId, int state, long downloadBytes,
        int pauseReason) {
        DownloadProvider.getInstance()
            .updateStateAndDownloadLength(requestId, state, downloadBytes, pauseReason);
    }

    /**
     * Stores the state alone through updateDownloadState; callers that also record a pause reason
     * use the three-argument overload.
     */
    final void updateDownloadState(String requestId, int state) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> updateDownloadStateNow(requestId, state));
        } else {
            DownloadProvider.getInstance().updateDownloadState(requestId, state);
        }
    }

    private static void updateDownloadStateNow(String requestId, int state) {
        DownloadProvider.getInstance().updateDownloadState(requestId, state);
    }

    private void updateDownloadState(String requestId, int state, int pauseReason) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(
                () -> updateDownloadPauseNow(requestId, state, pauseReason));
        } else {
            DownloadProvider.getInstance().updateDownloadPauseState(requestId, state, pauseReason);
        }
    }

    private static void updateDownloadPauseNow(String requestId, int state, int pauseReason) {
        DownloadProvider.getInstance().updateDownloadPauseState(requestId, state, pauseReason);
    }

    /**
     * Handles one progress chunk under the request's lock. pauseDownload and pauseAll take the
     * same lock to set state 8, so chunks arriving after a pause see the new state and are
     * dropped. Every accepted chunk is added to the counter. At most about once per second the
     * method also rechecks the network and the target resource, notifies and writes the row.
     */
    final void onProgressProcess(DownloadRequest request, long size, long[] latestDownloadBytes,
        long[] latestUpdateTime) {
        synchronized (request.getLock()) {
            int originState = request.getState();
            if (originState != 4) {
                Logger.w(TAG, "onProgressProcess, not running, originState: " + originState
                    + ", requestId: " + request.getRequestId());
                return;
            }
            // The shared counter holds the running total, and the request copies it after each
            // chunk.
            latestDownloadBytes[0] += size;
            request.setDownloadBytes(latestDownloadBytes[0]);
            long currentTime = SystemClock.elapsedRealtime();
            // Example: with chunks every 200 ms and the last check at t=0, checks happen at 1200
            // ms, 2400 ms and so on, because the gap must exceed 1000 rather than equal it.
            if ((currentTime - latestUpdateTime[0]) > MIN_NOTIFICATION_PROGRESS_TIME
                || request.getState() == 16) {
                // 每隔固定时间刷新下进度条状态
                if (!ConditionCheck.isNetworkTypeSatisfied(request.getAllowedNetWorkTypes(), true)) {
                    // The network no longer satisfies the allowed types, so the task is stopped
                    // and parked as an auto-resumable state 8; the row is written below with the
                    // other outcomes.
                    Logger.i(TAG, "onProgressProcess, network not satisfied, stop download");
                    stopDownloadTask(request.getRequestId());
                    request.setState(8);
                    addAutoResumableDownload(request);
                    removeFromRunningDownloadTask(request.getRequestId());
                    notifyDownloadPaused(request);
                } else {
                    // checkResourceValid inspects the target through the request's operator. Any
                    // result other than NO_ERROR stops the task and is reported as the failure
                    // type.
                    RequestOperator requestOperator = RequestOperatorFactory.getOperator(request);
                    DownloadErrorType checkResult = requestOperator.checkResourceValid();
                    if (checkResult == DownloadErrorType.NO_ERROR) {
                        notifyDownloadUpdated(request);
                    } else {
                        Logger.e(TAG, "onProgressProcess, checkResourceValid errorType: "
                            + checkResult);
                        stopDownloadTask(request.getRequestId());
                        request.setState(32);
                        request.setDownloadErrorType(checkResult);
                        notifyDownloadFailed(request);
                        removeFromRunningDownloadTask(request.getRequestId());
                    }
                }

                // The timestamp and the database write apply to all three outcomes, so pause and
                // failure states also reach the row here.
                latestUpdateTime[0] = currentTime;
                updateToDb(request);
            }
        }
    }

    /**
     * 下载任务暂停
     */
    @Override
    public void pause(@NonNull final String requestId) {
        // Looks the id up in both the Agd store and the download store asynchronously. Each
        // callback acts only on a record of its own kind, so an id found in neither store only
        // produces log output.
        Logger.i(TAG, "pause: requestId: " + requestId);
        getAgdItemByGuid(requestId, request -> pauseAgd(request));
        getDownloadItemByGuid(requestId, request -> pausePackage(request));
    }

    private void pauseAgd(DownloadRequest request) {
        if (request != null && request.getAgdInfo() != null) {
            AgdClient.getInstance().pause(request.getAgdInfo().getPackageName());
            request.setState(8);
            notifyDownloadPaused(request);
            updateToAgdDb(request);
        }
    }

    /**
     * Pauses only a request that carries a DownloadInfo.
     */
    private void pausePackage(DownloadRequest downloadItem) {
        if (downloadItem != null && downloadItem.getDownloadInfo() != null) {
            pauseDownload(downloadItem);
        } else {
            Logger.e(TAG, "downloadInfo is null, pause error");
        }
    }

    /**
     * Stops the task and drops it from the running map first. Then, under the request lock, it
     * sets state 8 with pause reason 4, so a progress chunk already in flight sees the change. The
     * stored row gets the byte count reached so far.
     */
    private void pauseDownload(DownloadRequest downloadItem) {
        stopDownloadTask(downloadItem.getRequestId());
        removeFromRunningDownloadTask(downloadItem.getRequestId());
        synchronized (downloadItem.getLock()) {
            downloadItem.setState(8);
            downloadItem.setPauseReasonType(4);
            updateStateAndDownloadLength(downloadItem.getRequestId(), 8,
                downloadItem.getDownloadBytes(), 4);
        }
        notifyDownloadPaused(downloadItem);
    }

    /**
     * Removes the task from the executor queue if it has not started, cancels it and interrupts
     * its thread. The mTaskMap entry is left in place, and retryAfterFailure relies on that entry
     * to recognise the request.
     */
    private void stopDownloadTask(String requestId) {
        DownloadFutureTask downloadFutureTask = mTaskMap.get(requestId);
        if (null != downloadFutureTask) {
            mExecutor.remove(downloadFutureTask.getTask());
            downloadFutureTask.getTask().cancel();
            downloadFutureTask.getFuture().cancel(true);
        }
    }

    private void getDownloadItemByGuid(String requestId, QueryCallBack downloadCallback) {
        getDownloadInfoByGuidInternal(requestId)
            .thenAccept(result -> downloadItemCallback(downloadCallback, result));
    }

    /**
     * Turns a null Promise result or null request into a null argument, so QueryCallBack
     * implementations must accept null.
     */
    private static void downloadItemCallback(QueryCallBack downloadCallback, Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.i(TAG, "result is null");
            downloadCallback.onCallBack(null);
        } else {
            downloadCallback.onCallBack((DownloadRequest) result.getResult());
        }
    }

    /**
     * Runs queryDownloadInfo on GlobalExecutor.
     */
    private Promise<DownloadRequest> getDownloadInfoByGuidInternal(@NonNull String requestId) {
        return Promise.supplyAsync(() -> queryDownloadInfo(requestId),
            GlobalExecutor.getInstance());
    }

    /**
     * Prefers the in-memory request from mRunningDownloadTask when it has a DownloadInfo.
     * Otherwise it builds a new DownloadRequest from the stored row, or returns null when no row
     * exists. A paused request is no longer in the running map, so resuming it works on a fresh
     * object built from the database.
     */
    private DownloadRequest queryDownloadInfo(String requestId) throws Exception {
        DownloadRequest downloadItem = getRunningDownloadItem(requestId);

        if (downloadItem == null || downloadItem.getDownloadInfo() == null) {
            DownloadInfo downloadInfo = DownloadProvider.getInstance().queryById(requestId);
            if (downloadInfo == null) {
                downloadItem = null;
            } else {
                Logger.i(TAG, "getDownloadInfoByGuidInternal from database");
                downloadItem = new DownloadRequest(downloadInfo);
            }
        } else {
            Logger.i(TAG, "getDownloadInfoByGuidInternal from ram");
        }

        return downloadItem;
    }

    private void getAgdItemByGuid(String requestId, QueryCallBack agdCallback) {
        Promise.supplyAsync(() -> queryAgdRequestNow(requestId), GlobalExecutor.getInstance())
            .thenAccept(result -> agdItemCallback(agdCallback, result));
    }

    /**
     * Agd requests are read only from AgdProvider; no in-memory copy is consulted.
     */
    private static DownloadRequest queryAgdRequestNow(String requestId) throws Exception {
        DownloadRequest downloadItem;
        AgdInfo agdInfo = AgdProvider.getInstance().queryById(requestId);
        if (agdInfo == null) {
            downloadItem = null;
        } else {
            Logger.i(TAG, "getAgdItemByGuid from database, packagename:"
                + agdInfo.getPackageName());
            downloadItem = new DownloadRequest(agdInfo);
        }
        return downloadItem;
    }

    private static void agdItemCallback(QueryCallBack agdCallback, Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.i(TAG, "result is null");
            agdCallback.onCallBack(null);
        } else {
            agdCallback.onCallBack((DownloadRequest) result.getResult());
        }
    }

    /**
     * 下载任务恢复
     */
    @Override
    public void resume(@NonNull String requestId, int allowNetworkType) {
        // Like pause, tries the id against both stores at once, and whichever store finds a record
        // resumes it.
        Logger.i(TAG,
            "resume, requestId: " + requestId + ", allowNetworkType: " + allowNetworkType);
        getAgdItemByGuid(requestId, request -> resumeAgd(request));
        getDownloadItemByGuid(requestId, downloadItem -> {
            resumeDownload(requestId, allowNetworkType, downloadItem);
        });
    }

    private void resumeAgd(DownloadRequest request) {
        if (request != null && request.getAgdInfo() != null) {
            resumeAgdTask(request);
        }
    }

    /**
     * Resumes a plain download. It refuses a missing request or DownloadInfo and stored states 1
     * and 16. Without a connection it shows a toast and stores state 8 with reason 2, but does not
     * add the request to the auto-resume list. Otherwise it re-registers the request, reads the
     * bytes already written, applies the new allowed network type and starts a fresh task.
     */
    private void resumeDownload(String requestId, int allowNetworkType, DownloadRequest request) {
        DownloadInfo downloadInfo;
        if (request == null) {
            Logger.e(TAG, "request is null, resume error");
            return;
        } else {
            downloadInfo = request.getDownloadInfo();
        }
        if (downloadInfo == null) {
            Logger.e(TAG, "downloadInfo is null, resume error");
            return;
        }
        int originState = downloadInfo.getState();
        if (originState == 1
            || originState == 16) {
            Logger.e(TAG, "state is error: " + originState);
            return;
        }
        Context context = ContextUtils.getApplicationContext();
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            ToastUtils.toastShortMsg(context, R.string.downloadsdk_connect_wifi_first);
            request.setState(8);
            updateDownloadState(requestId, 8, 2);
            return;
        }
        // Registration chooses between state 4 and queued state 2, based on how many requests are
        // already registered.
        addRunningDownloadTaskAndSetState(requestId, request);
        notifyDownloadUpdated(request);
        updateToDb(request);
        // Any earlier task for the id is cancelled before startDownload submits a new one and
        // replaces its mTaskMap entry.
        stopDownloadTask(requestId);
        try {
            // The resume offset comes from what the operator reports as already written, not from
            // the stored count. If that read throws, the request fails with the converted error
            // type and leaves the running map.
            RequestOperator requestOperator = RequestOperatorFactory.getOperator(request);
            request.setDownloadBytes(requestOperator.getDownloadedLength());
        } catch (Exception e) {
            DownloadErrorType downloadErrorType = convertToDownloadErrorType(e);
            Logger.e(TAG, "resume failed, errorType: " + downloadErrorType);
            request.setState(32);
            request.setDownloadErrorType(downloadErrorType);
            notifyDownloadFailed(request);
            updateDownloadState(request.getRequestId(), 32);
            removeFromRunningDownloadTask(request.getRequestId());
            return;
        }
        // The new network type is applied only after the offset is known, and the request leaves
        // the auto-resume list because it is running again.
        request.setAllowedNetworkTypes(allowNetworkType);
        removeAutoResumableDownload(request.getRequestId());
        Logger.i(TAG, "resume, start download. allow network type: "
            + request.getAllowedNetWorkTypes());
        startDownload(request);
    }

    /**
     * If the package is already installed, the request is reported completed (when its state is
     * below 16), then marked 128 with an install-success notice. If AgdClient is not supported,
     * the request fails and its record is deleted. Otherwise the outcome depends on AgdClient's
     * task list in resumeAgdTaskResult.
     */
    private void resumeAgdTask(DownloadRequest request) {
        String packageName = request.getPackageName();
        Context context = ContextUtils.getApplicationContext();
        if (PackageUtils.isTargetApkExist(context, packageName)) {
            if (request.getState() < 16) {
                notifyDownloadCompleted(request);
            }
            request.setState(128);
            notifyInstallSuccess(request);
            updateToAgdDb(request);
        } else {
            if (!AgdClient.isSupportAgd(ContextUtils.getApplicationContext())) {
                Logger.i(TAG, "agd task resume failed because of app market downgrade");
                request.setState(32);
                notifyDownloadFailed(request);
                deleteAgdTask(request.getPackageName());
            } else {
                AgdClient.getInstance().queryTask(response -> resumeAgdTaskResult(request, response));
            }
        }
    }

    /**
     * A package missing from the task list is downloaded again with a new callback. A listed
     * package is set to state 2, stored and resumed.
     */
    private void resumeAgdTaskResult(DownloadRequest request, Map response) {
        String packageName = request.getPackageName();

        if (response == null || !response.containsKey(packageName)) {
            Logger.i(TAG, "agd task resume failed, retry download");
            AgdClient.getInstance().download(request.getPackageName(),
                    new AgdDownloadCallback(request));
        } else {
            request.setState(2);
            notifyDownloadUpdated(request);
            updateToAgdDb(request);
            AgdClient.getInstance().resume(request.getAgdInfo().getPackageName(),
                    new AgdDownloadCallback(request));
        }
    }

    /**
     * Writes the supplied request's DownloadInfo first, then resumes by id with the request's own
     * allowed network types. Both steps run off the UI thread.
     */
    @Override
    public void resume(DownloadRequest downloadItem) {
        if (ThreadUtils.runningOnUiThread()) {
            GlobalExecutor.getInstance().submit(() -> updateAndResumeNow(downloadItem));
        } else {
            updateAndResume(downloadItem);
        }
    }

    private void updateAndResumeNow(DownloadRequest downloadItem) {
        updateAndResume(downloadItem);
    }

    /**
     * Reconciles every stored Agd record not already at state 128 and passes those marked 32 to
     * action1. With no records, action1 is not called. When AgdClient is unsupported, this runs
     * synchronously and calls action1 before returning; otherwise action1 runs later from the
     * queryTask callback. The AgdProvider query runs on the calling thread.
     */
    @Override
    public void updateAgdTaskState(Action1<List<DownloadRequest>> action1) {
        Logger.i(TAG, "updateAgdTaskState");
        List<AgdInfo> agdInfoList = AgdProvider.getInstance().queryAll();
        if (agdInfoList.size() == 0) {
            Logger.i(TAG, "agd data is empty");
        } else {
            List<DownloadRequest> expiredList = new ArrayList<>();
            if (!AgdClient.isSupportAgd(ContextUtils.getApplicationContext())) {
                for (AgdInfo agdInfo : agdInfoList) {
                    DownloadRequest downloadInfo = new DownloadRequest(agdInfo);
                    if (downloadInfo.getState() == 128) {
                        continue;
                    }
                    // An installed package counts as finished. Completion is reported if the
                    // stored state was below 16, then install success.
                    if (PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
                        downloadInfo.getPackageName())) {
                        if (downloadInfo.getState() < 16) {
                            notifyDownloadCompleted(downloadInfo);
                        }
                        downloadInfo.setState(128);
                        notifyInstallSuccess(downloadInfo);
                        updateToAgdDb(downloadInfo);
                    } else {
                        downloadInfo.setState(32);
                        updateToAgdDb(agdInfo);
                        expiredList.add(downloadInfo);
                    }
                }
                if (action1 != null) {
                    action1.call(expiredList);
                }
            } else {
                AgdClient.getInstance().queryTask(record -> updateAgdStates(agdInfoList,
                    expiredList, action1, record));
            }
        }
    }

    /**
     * Packages still in AgdClient's task list get a new AgdDownloadCallback registered, so their
     * status updates reach the listener again. Installed packages are marked 128, and all others
     * are marked 32 and collected for action1.
     */
    private void updateAgdStates(List<AgdInfo> agdInfoList, List<DownloadRequest> expiredList,
        Action1<List<DownloadRequest>> action1, Map record) {
        for (AgdInfo agdInfo : agdInfoList) {
            DownloadRequest downloadInfo = new DownloadRequest(agdInfo);
            String packageName = agdInfo.getPackageName();
            if (downloadInfo.getState() == 128) {
                continue;
            }
            if (record.containsKey(packageName)) {
                AgdClient.getInstance().registerCallback(packageName,
                    new AgdDownloadCallback(downloadInfo));
            } else if (PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
                packageName)) {
                if (downloadInfo.getState() < 16) {
                    notifyDownloadCompleted(downloadInfo);
                }
                downloadInfo.setState(128);
                notifyInstallSuccess(downloadInfo);
                updateToAgdDb(downloadInfo);
            } else {
                Logger.i(TAG, packageName + " has been canceled or installed failed");
                downloadInfo.setState(32);
                updateToAgdDb(agdInfo);
                expiredList.add(downloadInfo);
            }
        }
        if (action1 != null) {
            action1.call(expiredList);
        }
    }

    /**
     * Runs off the UI thread, so the provider update finishes before the asynchronous lookups in
     * resume start.
     */
    private void updateAndResume(DownloadRequest downloadItem) {
        DownloadProvider.getInstance().update(downloadItem.getDownloadInfo());
        resume(downloadItem.getRequestId(), downloadItem.getAllowedNetWorkTypes());
    }

    /**
     * 下载任务取消
     */
    @Override
    public void cancel(@NonNull List<String> idList) {
        if (ListUtil.isEmpty(idList)) {
            Logger.e(TAG, "cancel, idList is empty");
            return;
        }
        Logger.i(TAG, "cancel, size = " + idList.size());
        // For each id, the task is stopped, the listener is told it was removed, and the id leaves
        // all three in-memory collections. Removing the mTaskMap entry also makes any
        // retryAfterFailure already posted for it skip the retry.
        for (String requestId : idList) {
            stopDownloadTask(requestId);
            notifyDownloadRemoved(requestId);
            removeFromRunningDownloadTask(requestId);
            removeDownloadFuture(requestId);
            removeAutoResumableDownload(requestId);
        }
        // Rows are deleted afterwards on GlobalExecutor.
        GlobalExecutor.getInstance().submit(() -> deleteDownloads(idList));
    }

    private void deleteDownloads(List<String> idList) {
        if (ListUtil.isEmpty(idList)) {
            Logger.e(TAG, "deleteDownloads, idList is empty");
            return;
        }
        // 每500条数据为一组分批删除
        List<List<String>> splitList = ArrayUtils.splitList(idList, 500);
        // Example: 1,200 ids are deleted in three provider calls of 500, 500 and 200 ids.
        if (ArrayUtils.isEmpty(splitList)) {
            Logger.e(TAG, "splitList is null");
            return;
        }
        for (List<String> subList : splitList) {
            DownloadProvider.getInstance().deleteByIdList(subList);
        }
    }

    /**
     * 下载任务全部暂停
     */
    @Override
    public void pauseAll() {
        // Copies the running requests under the map lock, then stops each one and sets state 8
        // under its own lock, the lock onProgressProcess uses, so late chunks are dropped. The map
        // is cleared afterwards.
        if (!mRunningDownloadTask.isEmpty()) {
            List<DownloadRequest> runningItems;
            synchronized (mRunningDownloadTask) {
                runningItems = new ArrayList<>(mRunningDownloadTask.values());
            }
            for (DownloadRequest downloadItem : runningItems) {
                stopDownloadTask(downloadItem.getRequestId());
                synchronized (downloadItem.getLock()) {
                    downloadItem.setState(8);
                }
            }

            clearRunningDownloadTask();
        }
        // The bulk database update is submitted whether or not anything was running in memory,
        // using the fixed arguments shown.
        GlobalExecutor.getInstance().submit(DownloadServiceImpl::pauseAllNow);
    }

    private static void pauseAllNow() {
        DownloadProvider.getInstance()
            .updateByState(8, 4, 4, 2);
    }

    /**
     * Each notify method wraps one DownloadListener call in a lambda handed to ThreadUtils.
     * Created, updated, started, paused and removed use postOnUiThread.
     */
    private void notifyRemovedListener(String requestId) {
        mListener.onDownloadCancelled(requestId);
    }

    private void notifyDownloadRemoved(@NonNull String requestId) {
        ThreadUtils.postOnUiThread(() -> notifyRemovedListener(requestId));
    }

    private void notifyUpdatedListener(DownloadRequest downloadItem) {
        mListener.onDownloadProgress(downloadItem);
    }

    private void notifyDownloadUpdated(@NonNull DownloadRequest downloadItem) {
        ThreadUtils.postOnUiThread(() -> notifyUpdatedListener(downloadItem));
    }

    private void notifyStartedListener(DownloadRequest downloadItem) {
        mListener.onDownloadStarted(downloadItem);
    }

    final void notifyDownloadStart(@NonNull DownloadRequest downloadItem) {
        ThreadUtils.postOnUiThread(() -> notifyStartedListener(downloadItem));
    }

    private void notifyPausedListener(DownloadRequest downloadItem) {
        mListener.onDownloadPaused(downloadItem);
    }

    private void notifyDownloadPaused(DownloadRequest downloadItem) {
        ThreadUtils.postOnUiThread(() -> notifyPausedListener(downloadItem));
    }

    private void notifyCreatedListener(DownloadRequest downloadItem) {
        mListener.onDownloadCreated(downloadItem);
    }

    private void notifyDownloadCreated(@NonNull DownloadRequest downloadItem) {
        ThreadUtils.postOnUiThread(() -> notifyCreatedListener(downloadItem));
    }

    private void notifyCompletedListener(DownloadRequest downloadItem) {
        mListener.onDownloadCompleted(downloadItem);
    }

    /**
     * Completed, failed and the three install notices use runOnUiThread instead of postOnUiThread.
     */
    final void notifyDownloadCompleted(@NonNull DownloadRequest downloadItem) {
        ThreadUtils.runOnUiThread(() -> notifyCompletedListener(downloadItem));
    }

    private void notifyFailedListener(DownloadRequest downloadItem) {
        mListener.onDownloadFailed(downloadItem);
    }

    private void notifyDownloadFailed(DownloadRequest downloadItem) {
        ThreadUtils.runOnUiThread(() -> notifyFailedListener(downloadItem));
    }

    private void notifyInstallingListener(DownloadRequest downloadItem) {
        mListener.onInstalling(downloadItem);
    }

    private void notifyInstalling(DownloadRequest downloadItem) {
        ThreadUtils.runOnUiThread(() -> notifyInstallingListener(downloadItem));
    }

    private void notifyInstallSuccessListener(DownloadRequest downloadItem) {
        mListener.onInstallSuccess(downloadItem);
    }

    private void notifyInstallSuccess(DownloadRequest downloadItem) {
        ThreadUtils.runOnUiThread(() -> notifyInstallSuccessListener(downloadItem));
    }

    private void notifyInstallFailedListener(DownloadRequest downloadItem) {
        mListener.onInstallFailed(downloadItem);
    }

    private void notifyInstallFailed(DownloadRequest downloadItem) {
        ThreadUtils.runOnUiThread(() -> notifyInstallFailedListener(downloadItem));
    }

    /**
     * Chooses the starting state from the number of entries already registered, then records the
     * request. An id already present is replaced and still counts itself. Example: with a core
     * pool size of 3, two entries give state 4, and three entries give the new request state 2.
     */
    private void addRunningDownloadTaskAndSetState(String requestId, DownloadRequest downloadItem) {
        synchronized (mRunningDownloadTask) {
            if (mRunningDownloadTask.size() < mExecutor.getCorePoolSize()) {
                downloadItem.setState(4);
            } else {
                downloadItem.setState(2);
            }

            mRunningDownloadTask.put(requestId, downloadItem);
        }
    }

    private void clearRunningDownloadTask() {
        synchronized (mRunningDownloadTask) {
            mRunningDownloadTask.clear();
        }
    }

    /**
     * Removing an entry frees a place counted by addRunningDownloadTaskAndSetState and
     * hasPendingOrRunningTask.
     */
    final void removeFromRunningDownloadTask(String requestId) {
        synchronized (mRunningDownloadTask) {
            mRunningDownloadTask.remove(requestId);
        }
    }

    /**
     * Returns null when the id was never registered or has been removed, for example by
     * pauseDownload.
     */
    private DownloadRequest getRunningDownloadItem(String requestId) {
        synchronized (mRunningDownloadTask) {
            return mRunningDownloadTask.get(requestId);
        }
    }

    private void addRunningDownloadFuture(String requestId, DownloadFutureTask future) {
        synchronized (mTaskMap) {
            mTaskMap.put(requestId, future);
        }
    }

    /**
     * Only cancel removes single entries; removeAll clears the whole map.
     */
    private void removeDownloadFuture(String requestId) {
        synchronized (mTaskMap) {
            mTaskMap.remove(requestId);
        }
    }

    /**
     * 应用市场下载与安装状态回调
     */
    @SuppressWarnings("rawtypes")
    public class AgdDownloadCallback extends AgdCallBack {
        /**
         * Per-instance flag, so onDownloadStarted is sent once per callback instance. Each
         * download, resume or re-registration creates a new instance, so a new run can report its
         * start again.
         */
        boolean hasDownloadStart = false;

        /**
         * The request passed here is the one the handlers below update and notify about.
         */
        AgdDownloadCallback(DownloadRequest request) {
            super(request);
        }

        @Override
        public String getDownloadRegisterKey() { return null; }

        /**
         * Drops updates for other packages, then routes by type: 2 to the download handler, 1 to
         * the install handler and 100 to the extra-status handler. Other types are ignored.
         */
        @Override
        public void refreshAppStatus(String packageName, int type, int status, int pro) {
            if (!TextUtils.equals(packageName, request.getPackageName())) {
                return;
            }
            Logger.i(TAG, "refreshAppStatus:" + type + ", " + status + ", " + pro);
            if (type == 2) {
                handleAgdDownloadCallback(status, pro, request);
            } else if (type == 1) {
                handleAgdInstallCallback(status, request);
            } else if (type == 100) {
                handleAgdExtendCallback(status, request);
            }
        }

        /**
         * Maps download status codes. -1 and 6 pause, 2 reports progress, 3 removes, 4 completes
         * and moves on to installing, and 5 and 8 fail. Other codes change nothing. The handlers
         * for 3, 5 and 8 delete the record and unregister the callback.
         */
        private void handleAgdDownloadCallback(int status, int pro, DownloadRequest request) {
            switch (status) {
                case -1:
                case 6:
                    request.setState(8);
                    notifyDownloadPaused(request);
                    updateToAgdDb(request);
                    break;
                case 2:
                    // downloadstart should only notify once
                    request.setState(4);
                    // The state and progress are still updated on every status 2 update; only the
                    // start notice is limited.
                    if (!hasDownloadStart) {
                        hasDownloadStart = true;
                        notifyDownloadStart(request);
                    }
                    request.setProgressNum(pro);
                    notifyDownloadUpdated(request);
                    updateToAgdDb(request);
                    break;
                // The state 32 check makes a repeated status 3 a no-op, so onDownloadCancelled and
                // the deletion happen once per request object.
                case 3:
                    if (request.getState() != 32) {
                        request.setState(32);
                        notifyDownloadRemoved(request.getRequestId());
                        deleteAndUnregisterAgdTask(request.getPackageName());
                    }
                    break;
                // Completion and the installing state are sent back to back, and the stored record
                // holds state 64.
                case 4:
                    request.setState(16);
                    notifyDownloadCompleted(request);
                    request.setState(64);
                    notifyInstalling(request);
                    updateToAgdDb(request);
                    break;
                case 5:
                case 8:
                    request.setState(32);
                    notifyDownloadFailed(request);
                    deleteAndUnregisterAgdTask(request.getPackageName());
                    break;
                default: break;
            }
        }

        /**
         * Install status -2 and -1 fail and delete the record, and 0 and 1 report installing.
         * Status 2 reports success, stores 128 and unregisters the callback but keeps the record,
         * which addOnAgdTask later accepts for a new download. Any other status only notifies
         * install failure, without changing the state or the stored record.
         */
        private void handleAgdInstallCallback(int status, DownloadRequest request) {
            switch (status) {
                case -2:
                case -1:
                    request.setState(32);
                    notifyInstallFailed(request);
                    deleteAndUnregisterAgdTask(request.getPackageName());
                    break;
                case 0:
                case 1:
                    request.setState(64);
                    notifyInstalling(request);
                    updateToAgdDb(request);
                    break;
                case 2:
                    request.setState(128);
                    notifyInstallSuccess(request);
                    updateToAgdDb(request);
                    AgdClient.getInstance().unRegisterCallback(request.getPackageName());
                    break;
                default:
                    notifyInstallFailed(request);
                    break;
            }
        }

        private void handleAgdExtendCallback(int status, DownloadRequest request) {
            switch (status) {
                // Status 1 is checked against AgdClient's current task list before deciding; every
                // other extra status fails the request and deletes its record.
                case 1:
                    AgdClient.getInstance().queryTask(result -> handleExtendNetworkError(request,
                        result));
                    break;
                default:
                    request.setState(32);
                    notifyDownloadFailed(request);
                    deleteAndUnregisterAgdTask(request.getPackageName());
                    break;
            }
        }

        /**
         * NETWORK_ERROR is set first, so it stays on the request in both outcomes. A package
         * absent from the task list fails and is deleted. A listed package has its TaskInfo
         * replayed through refreshAppStatus, as if AgdClient had sent that type, status and
         * progress directly.
         */
        private void handleExtendNetworkError(DownloadRequest request, Map recordMap) {
            String packageName = request.getPackageName();
            request.setDownloadErrorType(DownloadErrorType.NETWORK_ERROR);
            // 应用市场仍有该任务时，按任务当前状态刷新
            if (recordMap == null || recordMap.get(packageName) == null) {
                Logger.i(TAG, "network error handle as download failed");
                request.setState(32);
                notifyDownloadFailed(request);
                deleteAndUnregisterAgdTask(packageName);
            } else {
                TaskInfo taskInfo = (TaskInfo) recordMap.get(packageName);
                refreshAppStatus(packageName, taskInfo.getAppStatusType(),
                    taskInfo.getStatus(), taskInfo.getProgress());
            }
        }
    }
}
