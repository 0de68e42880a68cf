/*
 * Provides the download manager as one shared instance per process. It sends each request either
 * to an Agd path or to a native download service, and passes every service event on to a queue of
 * registered listeners. Setup stores the application context, registers a system notifier as the
 * first listener, and registers a broadcast receiver for pause, cancel and resume actions. Task
 * control goes through a DownloadService that is built on first use, while most queries read
 * DownloadProvider or AgdProvider directly. Recovery of interrupted tasks happens at most once: it
 * either marks them paused and notifies listeners, or resumes them one by one on the UI thread.
 */
package com.huawei.hicloud.download;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.FuncUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.DownloadProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.notification.DownloadBroadcastReceiver;
import com.huawei.hicloud.download.notification.SystemDownloadNotifier;
import com.huawei.hicloud.download.notification.SystemDownloadNotifierForO;
import com.huawei.hicloud.download.service.DownloadService;
import com.huawei.hicloud.download.service.DownloadServiceImpl;
import com.huawei.hicloud.download.thread.GlobalExecutor;
import com.huawei.hicloud.download.utils.BroadcastUtils;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.download.utils.DataUrlDownload;
import com.huawei.hicloud.download.utils.DownloadURLConnection;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DownloadManager impl
 *
 */
public class DownloadManagerImpl extends DownloadManager {
    private static final String TAG = "DownloadManagerImpl";

    /**
     * Passed to the service when getService first builds it, unless setMaxConcurrentTaskNum has
     * already replaced it with a positive value.
     */
    private static final int DEFAULT_CONCURRENT_NUM = 3;

    // 延时500ms执行唤醒下载
    private static final long RESUME_DELAY_MILLIS = 500;

    // 默认的dataurl
    private static final String DEFAULT_DATA_URL = "data:type;base64,";

    /**
     * Volatile so the double-checked lock in newInstance never hands out a half-built instance to
     * another thread.
     */
    private static volatile DownloadManager sInstance;

    /**
     * A concurrent queue, so the notify loops can iterate while other threads register or
     * unregister without a ConcurrentModificationException. Listeners are called in insertion
     * order, which puts the system notifier first.
     */
    private final ConcurrentLinkedQueue<DownloadListener> mListeners = new ConcurrentLinkedQueue<>();

    /**
     * Both branches of initSystemNotifier assign this, so it is set from the end of the
     * constructor onward.
     */
    private SystemDownloadNotifier mSystemDownloadNotifier;

    /**
     * Read only once, when getService builds the service; later changes do not reach an existing
     * service.
     */
    private int mMaxConcurrentTaskNum = DEFAULT_CONCURRENT_NUM;

    private DownloadService mDownloadService;

    /**
     * mAbnormalResumed 标志位,标注任务唤醒
     */
    private AtomicBoolean mAbnormalResumed = new AtomicBoolean(false);

    /**
     * The context must be set first, because registerNotificationBroadcastReceiver reads it back
     * through ContextUtils.
     */
    private DownloadManagerImpl(Context context) {
        ContextUtils.initApplicationContext(context);
        initSystemNotifier();
    }

    /**
     * 生成DownloadManager实例
     *
     * @param context 上下文
     * @return DownloadManager实例
     */
    static DownloadManager newInstance(@NonNull Context context) {
        // Double-checked locking on the base class. Only the first caller's context is used;
        // contexts passed on later calls are ignored.
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManagerImpl(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化系统通知
     */
    private void initSystemNotifier() {
        // The notifier subclass is chosen once by SDK level. Both kinds are used only through the
        // SystemDownloadNotifier type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSystemDownloadNotifier = new SystemDownloadNotifierForO();
        } else {
            mSystemDownloadNotifier = new SystemDownloadNotifier();
        }
        // Registered before any caller can add listeners, so it receives each event ahead of them.
        registerDownloadListener(mSystemDownloadNotifier);
        registerNotificationBroadcastReceiver();
    }

    /**
     * 注册广播接收器
     */
    private void registerNotificationBroadcastReceiver() {
        // The receiver is registered against the application context, not an activity, so it
        // follows the process rather than a screen.
        DownloadBroadcastReceiver receiver = new DownloadBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.browser.download.DOWNLOAD_PAUSE");
        filter.addAction("com.huawei.browser.download.DOWNLOAD_CANCEL");
        filter.addAction("com.huawei.browser.download.DOWNLOAD_RESUME");
        BroadcastUtils.safeRegisterBroadcast(ContextUtils.getApplicationContext(), receiver, filter);
    }

    @Override
    public String enqueue(DownloadRequest request) {
        // Null is the failure result for enqueue, the same as for a missing file path or content
        // uri on the native path.
        if (request == null) {
            Logger.e(TAG, "request is null error!");
            return null;
        }

        Logger.i(TAG, "enqueue isEnable:" + request.isEnableAgd());
        // The Agd route needs both the request flag and device support. A request with isEnableAgd
        // true on an unsupported device falls back to the native path.
        if (request.isEnableAgd() && AgdClient.isSupportAgd(ContextUtils.getApplicationContext())) {
            return enqueueAgdDownload(request);
        }
        return enqueueNativeDownload(request);
    }

    /**
     * Skips the storage checks of the native path and returns the request id as soon as the
     * service has the task.
     */
    private String enqueueAgdDownload(DownloadRequest request) {
        // 记录下载任务的requestId
        Logger.i(TAG, "enqueue agd download requestId: " + request.getRequestId());

        // 将下载任务插入到下载线程中
        getService().addOnAgd(request);
        return request.getRequestId();
    }

    /**
     * A storageType of 0 requires a file path, and any other value requires a content uri. For
     * example, type 1 with a file path but an empty uri returns null and enqueues nothing.
     */
    private String enqueueNativeDownload(DownloadRequest request) {
        int storageType = request.getStorageType();
        Logger.i(TAG, "enqueue, requestId: " + request.getRequestId() + ", storageType: " + storageType);
        // storageType 0 表示存储到文件路径
        if (storageType == 0) {
            if (TextUtils.isEmpty(request.getFilePath())) {
                Logger.e(TAG, "File path is empty");
                return null;
            }
        } else {
            if (TextUtils.isEmpty(request.getContentUri())) {
                Logger.e(TAG, "Uri is empty!");
                return null;
            }
        }
        // A data url is not sent to the network service. Its base64 payload is decoded and written
        // through downloadFromCache, and the url is replaced by the prefix plus the request id.
        // For example, id "abc" becomes the prefix followed by "abc".
        DataUrlDownload.DataInfo dataInfo = DataUrlDownload.getDataUrlInfo(request.getUrl());
        if (dataInfo != null) {
            request.setUrl(DEFAULT_DATA_URL.concat(request.getRequestId()));
            downloadFromCache(request, DataUrlDownload.convertBase64ToBytes(dataInfo.getData()));
        } else {
            getService().add(request);
        }
        return request.getRequestId();
    }

    @Override
    public void downloadFromCache(DownloadRequest request, byte[] data) {
        if (request == null) {
            Logger.e(TAG, "request is null error!");
            return;
        }
        // The same url rewrite is applied when callers come here directly with a data url, so the
        // service never stores the payload as the request url. The data bytes are passed on
        // unchanged.
        DataUrlDownload.DataInfo dataInfo = DataUrlDownload.getDataUrlInfo(request.getUrl());
        if (dataInfo != null) {
            request.setUrl(DEFAULT_DATA_URL.concat(request.getRequestId()));
        }
        getService().downloadFromCache(request, data);
    }

    @Override
    public void resume(String guid, int errorCode) {
        // The error code is passed straight to the service; scheduleDownloadResumption calls this
        // with 1.
        getService().resume(guid, errorCode);
    }

    @Override
    public void resume(DownloadRequest request) {
        getService().resume(request);
    }

    @Override
    public DownloadRequest queryByRequestId(String requestId) {
        Logger.i(TAG, "queryByRequestId, id: " + requestId);
        DownloadRequest requestInfo = null;
        // The native table is checked first, and the Agd table only when it has no row. The result
        // is null when neither table has the id. Both lookups run on the calling thread.
        DownloadInfo info = DownloadProvider.getInstance().queryById(requestId);
        if (info != null) {
            requestInfo = new DownloadRequest(info);
        } else {
            AgdInfo agdInfo = AgdProvider.getInstance().queryById(requestId);
            if (agdInfo != null) {
                requestInfo = new DownloadRequest(agdInfo);
            }
        }
        return requestInfo;
    }

    @Override
    public List<DownloadRequest> queryByKeyword(String keyword) {
        // A null or empty keyword returns an immutable empty list without touching the database,
        // so callers must not add to the result.
        if (TextUtils.isEmpty(keyword)) {
            return Collections.emptyList();
        }

        List<DownloadInfo> downloadInfoList = DownloadProvider.getInstance().queryByKeyword(keyword);
        if (!ListUtil.isEmpty(downloadInfoList)) {
            return FuncUtil.map(downloadInfoList, DownloadRequest::new);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public List<DownloadRequest> getAutoResumeTasks() {
        // Reads auto-resume rows from the provider. clearAutoResumeTasks instead clears the
        // collection held by the service, not these rows.
        List<DownloadInfo> downloadInfoList = DownloadProvider.getInstance().queryAutoResumeTasks();
        if (!ListUtil.isEmpty(downloadInfoList)) {
            Logger.i(TAG, "getAutoResumeTasks, size = " + downloadInfoList.size());
            return FuncUtil.map(downloadInfoList, DownloadRequest::new);
        }
        Logger.i(TAG, "getAutoResumeTasks, size = 0");
        return Collections.emptyList();
    }

    @Override
    public void clearAutoResumeTasks() {
        Logger.i(TAG, "clearAutoResumeTasks");
        // Builds the service if it does not exist yet, so this also fixes the concurrency limit in
        // place.
        getService().getAutoResumeTasks().clear();
    }

    @Override
    public void pause(String requestId) {
        getService().pause(requestId);
    }

    @Override
    public int getTaskNumByUrl(@NonNull String url) {
        Logger.i(TAG, "getTaskNumByUrl");
        return DownloadProvider.getInstance().getTaskNumByUrl(url);
    }

    @Override
    public void registerDownloadListener(DownloadListener listener) {
        if (listener == null) {
            Logger.w(TAG, "registerDownloadListener: listener can not be null");
            return;
        }
        // The check uses equals, so a listener registered twice still receives each event once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
            Logger.i(TAG, "registerDownloadListener success: " + listener);
        } else {
            Logger.w(TAG, "registerDownloadListener failed: already added " + listener);
        }
    }

    @Override
    public void unregisterDownloadListener(DownloadListener listener) {
        if (listener == null) {
            Logger.w(TAG, "unregisterDownloadListener: listener can not be null");
            return;
        }
        // Removing a listener that was never registered returns false and is only logged.
        boolean isRemoved = mListeners.remove(listener);
        Logger.i(TAG, "unregisterDownloadListener return: " + isRemoved);
    }

    @Override
    public String guessContentTypeFromStream(InputStream inputStream) throws IOException {
        Logger.i(TAG, "guessContentTypeFromStream");
        return DownloadURLConnection.guessContentTypeFromStream(inputStream);
    }

    @Override
    public void removeAll() {
        // The service removes the tasks first; only then is the summary notification cancelled.
        getService().removeAll();
        if (mSystemDownloadNotifier != null) {
            mSystemDownloadNotifier.cancelSummaryNotification();
        }
    }

    @Override
    public void remove(@NonNull String requestId) {
        Logger.i(TAG, "remove, requestId: " + requestId);
        // The rows are deleted later on GlobalExecutor, but listeners hear onCancelled right away
        // on this thread. A listener that queries the provider inside the callback may still find
        // the row. Both tables are cleared because the id may belong to either path.
        GlobalExecutor.getInstance().submit(() -> deleteFromProviders(requestId));

        for (DownloadListener listener : mListeners) {
            listener.onCancelled(requestId);
        }
    }

    /**
     * 删除任务
     *
     * @param requestId 文件guid
     */
    private static void deleteFromProviders(String requestId) {
        DownloadProvider.getInstance().delete(requestId);
        AgdProvider.getInstance().delete(requestId);
    }

    @Override
    public void setState(String requestId, int state) {
        // The state write is queued, and listeners are told at once with a request that carries
        // only the id and no stored fields. Only states 8, 16 and 32 produce a callback; any other
        // value is just saved.
        GlobalExecutor.getInstance().submit(() -> updateProviderState(requestId, state));
        DownloadRequest requestInfo = new DownloadRequest();
        requestInfo.setRequestId(requestId);
        notifyState(requestInfo, state);
    }

    /**
     * 更新本地下载文件状态
     *
     * @param guid 文件guid
     * @param state 下载状态
     */
    private static void updateProviderState(String guid, int state) {
        // Only the native table is updated here; Agd rows keep their state.
        DownloadProvider.getInstance().updateDownloadState(guid, state);
    }

    @Override
    @WorkerThread
    public boolean hasRepeatTargetFilePath(String targetFilePath) {
        // Any row with the same path counts, so a single existing task makes this true. It runs a
        // blocking query.
        int num = DownloadProvider.getInstance().getTaskNumByFilePath(targetFilePath);
        return num > 0;
    }

    @Override
    public void clear() {
        Logger.i(TAG, "clear");
        // The system notifier is removed along with the rest, so no listener hears events until
        // some are registered again.
        mListeners.clear();
        mSystemDownloadNotifier.clear();
    }

    /**
     * 通知下载状态
     *
     * @param requestInfo 下载所需信息
     * @param state       下载状态（8 暂停，32 失败，16 完成）
     */
    private void notifyState(@NonNull DownloadRequest requestInfo, int state) {
        // The state is mapped per listener. Values other than 8, 32 and 16 call nothing.
        for (DownloadListener listener : mListeners) {
            if (state == 8) {
                listener.onPaused(requestInfo);
            } else if (state == 32) {
                listener.onFailed(requestInfo);
            } else if (state == 16) {
                listener.onCompleted(requestInfo);
            }
        }
    }

    /**
     * The service is created lazily on first use and then kept, so a value from
     * setMaxConcurrentTaskNum only takes effect if set before the first call that reaches the
     * service. Access is synchronized, so the first use from two threads at once builds only one
     * service.
     */
    private synchronized DownloadService getService() {
        // The bridge listener reads mListeners on every event, so listeners registered after the
        // service was built still receive callbacks.
        if (mDownloadService == null) {
            mDownloadService = new DownloadServiceImpl(
                    new DownloadService.DownloadListener() {
                        // Each callback below forwards to the method of the same name on every
                        // registered listener, in queue order.
                        @Override
                        public void onDownloadCreated(DownloadRequest request) {
                            for (DownloadListener listener : mListeners) {
                                listener.onCreated(request);
                            }
                        }

                        @Override
                        public void onDownloadStarted(DownloadRequest request) {
                            for (DownloadListener listener : mListeners) {
                                listener.onStarted(request);
                            }
                        }

                        @Override
                        public void onDownloadPaused(DownloadRequest request) {
                            for (DownloadListener listener : mListeners) {
                                listener.onPaused(request);
                            }
                        }

                        @Override
                        public void onDownloadCancelled(String guid) {
                            for (DownloadListener listener : mListeners) {
                                listener.onCancelled(guid);
                            }
                        }

                        @Override
                        public void onDownloadProgress(DownloadRequest request) {
                            for (DownloadListener listener : mListeners) {
                                listener.onProgress(request);
                            }
                        }

                        @Override
                        public void onDownloadFailed(DownloadRequest request) {
                            for (DownloadListener listener : mListeners) {
                                listener.onFailed(request);
                            }
                        }

                        @Override
                        public void onDownloadCompleted(DownloadRequest request) {
                            for (DownloadListener listener : mListeners) {
                                listener.onCompleted(request);
                            }
                        }

                        // Install events are forwarded in the same way as download events, so the
                        // system notifier sees them too.
                        @Override
                        public void onInstalling(DownloadRequest request) {
                            for (DownloadListener listener : mListeners) {
                                listener.onInstalling(request);
                            }
                        }

                        @Override
                        public void onInstallSuccess(DownloadRequest request) {
                            for (DownloadListener listener : mListeners) {
                                listener.onInstallSuccess(request);
                            }
                        }

                        @Override
                        public void onInstallFailed(DownloadRequest request) {
                            for (DownloadListener listener : mListeners) {
                                listener.onInstallFailed(request);
                            }
                        }
                    }, mMaxConcurrentTaskNum);
        }
        return mDownloadService;
    }

    @Override
    public void resumeAbnormalUnCompleteTasks() {
        Logger.i(TAG, "resumeAbnormalUnCompleteTasks");
        // Moved off the calling thread because the check starts with a database query.
        GlobalExecutor.getInstance().submit(() -> runCheckAndResumeAbnormalTasks());
    }

    /**
     * 检查服务状态，执行任务唤醒
     */
    private void runCheckAndResumeAbnormalTasks() {
        // The empty check runs before the flag is claimed, so a call that finds nothing leaves
        // recovery open for a later call.
        List<DownloadInfo> abnormalTasks = queryAllInProgressAndWaitingTasks();
        if (ListUtil.isEmpty(abnormalTasks)) {
            Logger.i(TAG, "abnormalTasks is empty");
            return;
        }

        // Only the first caller that finds tasks goes on. Nothing resets the flag, so recovery
        // runs at most once per instance.
        if (!mAbnormalResumed.compareAndSet(false, true)) {
            Logger.i(TAG, "has resumed");
            return;
        }

        // On a metered network, or when the service already has work, tasks are not resumed.
        // Running and waiting rows are marked paused on this worker thread before listeners are
        // told. This check can also build the service.
        if (NetworkUtils.isActiveNetworkMetered(ContextUtils.getApplicationContext())
                || getService().hasPendingOrRunningTask()) {
            // 更新所有执行中与等待中的任务状态为暂停状态
            DownloadProvider.getInstance().updateByState(8, 2, 4, 2);
            // Listeners get requests built from rows read before the state update, each reported
            // through notifyState with state 8.
            ThreadUtils.postOnUiThreadDelayed(() -> runNotifyPausedTasks(abnormalTasks), 100L);
        } else {
            // Otherwise the first resume starts RESUME_DELAY_MILLIS later, on the UI thread.
            ThreadUtils.postOnUiThreadDelayed(() -> runResumeAbnormalTasks(abnormalTasks), RESUME_DELAY_MILLIS);
        }
    }

    /**
     * 设置延时自启动时间，唤醒下载任务
     *
     * @param abnormalTasks 异常状态的任务
     */
    private void runResumeAbnormalTasks(List<DownloadInfo> abnormalTasks) {
        // The toast appears right after the first task is resumed, not after the whole chain has
        // finished.
        scheduleDownloadResumption(0, abnormalTasks);
        Logger.i(TAG, "resume abnormal task");
        ToastUtils.toastShortMsg(ContextUtils.getApplicationContext(), R.string.downloadsdk_resume_all_download_task);
    }

    /**
     * 通知下载列表中的任务已暂停
     *
     * @param abnormalTasks 异常状态的任务
     */
    private void runNotifyPausedTasks(List<DownloadInfo> abnormalTasks) {
        Logger.i(TAG, "resumeAbnormalUnCompleteTasks, notify paused task");
        // Each task produces one onPaused callback per listener.
        for (DownloadInfo downloadInfo : abnormalTasks) {
            DownloadRequest requestInfo = new DownloadRequest(downloadInfo);
            notifyState(requestInfo, 8);
        }
    }


    /**
     * 分发任务
     *
     * @param currentIndex   当前任务下标
     * @param abnormalTasks  异常任务集合
     */
    private void scheduleDownloadResumption(int currentIndex, @NonNull List<DownloadInfo> abnormalTasks) {
        // 如果当前需要恢复的任务下标已经越界，则不需要恢复其他任务
        if (currentIndex < 0 || currentIndex >= abnormalTasks.size()) {
            // This bounds check is what ends the chain; it also stops a negative start index.
            return;
        }
        // A null entry is skipped but still takes up a delay slot. With three tasks, resumes run
        // at 0, 500 and 1000 ms from the first call, and a fourth post at 1500 ms stops at the
        // bounds check.
        DownloadInfo temp = abnormalTasks.get(currentIndex);
        if (temp != null) {
            resume(temp.getGuid(), 1);
        }
        // Each step posts the next one instead of looping, which spaces resumes
        // RESUME_DELAY_MILLIS apart without blocking the UI thread. The same list object is shared
        // across all the posts.
        ThreadUtils.postOnUiThreadDelayed(() -> scheduleDownloadResumption(currentIndex + 1, abnormalTasks),
                RESUME_DELAY_MILLIS);
    }

    @Override
    @WorkerThread
    public int getAllInProgressTaskNum() {
        // Counts rows in state 4 with a blocking provider query; no service is built.
        return DownloadProvider.getInstance().getTaskNumByState(4);
    }

    @Override
    public void clearAllNotifications() {
        // Only the summary notification is cancelled; the tasks and their rows are left alone.
        mSystemDownloadNotifier.cancelSummaryNotification();
    }

    @Override
    public void pauseAll() {
        Logger.i(TAG, "pauseAll");
        // Every task is paused through the service, which also builds the service on first use.
        getService().pauseAll();
    }

    @Override
    @WorkerThread
    public List<DownloadRequest> query(int source, int offset) {
        // The source and offset are passed straight to the provider. No rows gives an immutable
        // empty list.
        List<DownloadInfo> downloadInfoList = DownloadProvider.getInstance().queryInfo(source, offset);
        if (!ListUtil.isEmpty(downloadInfoList)) {
            return FuncUtil.map(downloadInfoList, DownloadRequest::new);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public List<DownloadRequest> queryAll() {
        // Only native rows are returned here; Agd rows come from queryAllAgd.
        List<DownloadInfo> downloadInfoList = DownloadProvider.getInstance().queryAll();
        if (!ListUtil.isEmpty(downloadInfoList)) {
            return FuncUtil.map(downloadInfoList, DownloadRequest::new);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public List<AgdInfo> queryAllAgd() {
        Logger.i(TAG, "queryAllAgd");
        // Returns the provider's AgdInfo entities as they are, not mapped to DownloadRequest like
        // the native queries.
        return AgdProvider.getInstance().queryAll();
    }

    @Override
    public void remove(List<String> idList) {
        // A null list is ignored, but an empty list is still passed on. Unlike remove(String),
        // this goes through the service's cancel and does not call listeners or delete rows here.
        if (idList == null) {
            Logger.e(TAG, "remove, idList is null");
            return;
        }
        Logger.i(TAG, "remove, size = " + idList.size());
        getService().cancel(idList);
    }

    @Override
    public void setMaxConcurrentTaskNum(int num) {
        // Zero or negative values are rejected and the old limit stays. For example,
        // setMaxConcurrentTaskNum(0) leaves 3.
        if (num > 0) {
            mMaxConcurrentTaskNum = num;
        } else {
            Logger.w(TAG, "num is <=0!");
        }
    }

    /**
     * 查询所有执行中与等待中的任务
     *
     * @return List<DownloadInfo> 所有执行中与等待中的任务集合
     */
    @WorkerThread
    private List<DownloadInfo> queryAllInProgressAndWaitingTasks() {
        // Its rows are the input for recovery. A null or empty result ends
        // runCheckAndResumeAbnormalTasks before the flag is claimed.
        return DownloadProvider.getInstance().queryRunningAndPendingTask();
    }

    @Override
    public void update(DownloadRequest request) {
        if (request == null) {
            Logger.i(TAG, "update, request is null");
            return;
        }
        Logger.i(TAG, "update, requestId: " + request.getRequestId());
        // The write goes through the service rather than the provider, so the service can update
        // its own copy of the task.
        getService().updateToDb(request);
    }

    @Override
    public int countByUrlAndMimeType(@NonNull String url, String extendMsg) {
        // A direct provider count on the calling thread; a null extendMsg is passed on as it is.
        return DownloadProvider.getInstance().countByUrlAndMimeType(url, extendMsg);
    }

    @Override
    public void deleteByUrlAndMimeType(@NonNull String url, String extendMsg) {
        // Deletes rows directly without telling listeners or the service.
        DownloadProvider.getInstance().deleteByUrlAndMimeType(url, extendMsg);
    }

    @Override
    public void updateAgdTaskState(Action1<List<DownloadRequest>> callback) {
        // The callback goes to the service as it is; when and on which thread it runs depends on
        // the service.
        getService().updateAgdTaskState(callback);
    }
}
