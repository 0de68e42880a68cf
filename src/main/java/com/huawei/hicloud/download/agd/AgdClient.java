/*
 * Wraps one shared connection to the app market's AGD download service and sends start, resume,
 * pause and query requests through it. Every public operation first goes through connectionCheck.
 * When the client is not connected, a lambda that calls the same method again is queued in
 * taskWaitingForConnect, and onConnected runs the queue, so calls made before the connection is up
 * still go out later. Per-package AgdCallBack listeners are kept in a map guarded by
 * LISTENERS_LOCK, and one InternalCallBack registered with the service passes status updates on to
 * them. Result codes that need user action launch EmptyProxyActivity, whose result comes back
 * through handleProtocolCallback using the cached package and callback.
 */
package com.huawei.hicloud.download.agd;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.appgallery.agd.api.AgdApi;
import com.huawei.appgallery.agd.api.AgdApiClient;
import com.huawei.appgallery.agd.api.ConnectionResult;
import com.huawei.appgallery.agd.api.PendingResult;
import com.huawei.appgallery.agd.api.ResultCallback;
import com.huawei.appmarket.framework.coreservice.Status;
import com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback;
import com.huawei.appmarket.service.externalservice.distribution.download.request.PauseTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.QueryTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.RegisterDownloadCallbackIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.ResumeTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.StartDownloadV2IPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.UnregisterDownloadCallbackIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.response.QueryTaskResponse;
import com.huawei.appmarket.service.externalservice.distribution.download.response.TaskInfo;
import com.huawei.appmarket.service.externalservice.distribution.download.response.TaskOperationResponse;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.PackageUtils;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgdClient implements AgdApiClient.ConnectionCallbacks {
    private static final String TAG = "AgdClient";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AgdClient instance;

    private final AgdApiClient mClient;

    /**
     * Set on the first connection failure so onConnectionFailed retries connect only once. It is
     * never reset, so every later failure just drops the queued actions.
     */
    private boolean hasRetryConnect = false;

    /**
     * Actions queued by connectionCheck while the client is disconnected; each one calls again the
     * public method that queued it. onConnected runs and clears them; a suspension or a second
     * connection failure clears them without running them.
     */
    private List<Action0> taskWaitingForConnect = new ArrayList();

    private static final Object LISTENERS_LOCK = new Object();
    /**
     * Package name to the caller's callback; a later registration for the same package replaces
     * the earlier one.
     */
    private Map<String, AgdCallBack> listeners = new HashMap();
    /**
     * Set only after the service accepts the registration with status 0. registerInternal uses it
     * to avoid registering twice, and registerCallback uses it to decide whether a listener can go
     * straight into the map.
     */
    private IDownloadCallback.Stub mInternalCallback;
    /**
     * Package and callback of the latest request whose result needed user resolution (codes 15 or
     * 6). handleProtocolCallback reads them back; only one pair is kept, so a newer resolution
     * overwrites an older one.
     */
    private String cachePackageName;
    private AgdCallBack cacheCallback;

    /**
     * Built from the application context supplied by getInstance; connecting starts at once, and
     * the outcome arrives through the ConnectionCallbacks below.
     */
    private AgdClient(Context ctx) {
        mClient = new AgdApiClient.Builder(ctx).addConnectionCallbacks(this).build();
        mClient.connect();
    }

    public static AgdClient getInstance() {
        if (instance == null) {
            synchronized (AgdClient.class) {
                if (instance == null) {
                    instance = new AgdClient(ContextUtils.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onConnected() {
        Logger.i(TAG, "onConnected");
        // Each queued action calls its public method again; that method now finds the client
        // connected in connectionCheck and sends its request.
        for (Action0 t : taskWaitingForConnect) {
            if (t != null) {
                t.call();
            }
        }
        // Cleared after the replay so the same actions are not sent again on a later reconnect.
        taskWaitingForConnect.clear();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.i(TAG, "onConnectionSuspended: " + cause);
        // Queued actions are dropped, each listener is told apkStatus 2 with taskStatusType 6, and
        // then the internal callback is unregistered, which also empties the listener map.
        taskWaitingForConnect.clear();
        if (listeners != null) {
            synchronized (LISTENERS_LOCK) {
                for (Map.Entry<String, AgdCallBack> entry : listeners.entrySet()) {
                    notifyCallback(entry.getValue(),
                            entry.getKey(), 2, 6);
                }
            }
            unRegisterInternal();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.i(TAG,"onConnectionFailed:" + connectionResult.getStatusCode());
        // A second failure ends the retries; queued actions are discarded and their callers are
        // not notified.
        if (hasRetryConnect) {
            taskWaitingForConnect.clear();
            return;
        }
        hasRetryConnect = true;
        mClient.connect();
    }

    public static boolean isSupportAgd(Context context) {
        // Requires the installed app market package to have a version code of at least 100300300.
        return PackageUtils.getTargetApkVersionCode(context, "com.huawei.appmarket") >= 100300300;
    }

    /**
     * When connected, registers the callback first so that progress updates can reach it, then
     * sends a StartDownloadV2 request whose result goes to HandleApiResultCallback under the tag
     * "download v2". When not connected, the whole call is queued and repeated after connecting.
     */
    public void download(String packageName, AgdCallBack downloadCallback) {
        Logger.i(TAG, "download, isConnecting:" + mClient.isConnecting()
                + ", isConnected" + mClient.isConnected());
        if (connectionCheck(() -> downloadWhenConnected(packageName, downloadCallback))) {
            registerCallback(packageName, downloadCallback);
            StartDownloadV2IPCRequest request = new StartDownloadV2IPCRequest();
            request.setPackageName(packageName);
            request.setReferrer("HwBrowser");
            request.setAdvInfo("HwBrowser");
            request.setDownloadParams("HwBrowser");
            request.setSupportFunction(1);
            Logger.i(TAG, "start download");
            AgdApi.startDownloadTaskV2(mClient, request).setResultCallback(
                    new HandleApiResultCallback("download v2", packageName, downloadCallback));
        }
    }

    /**
     * Returns true when connected; otherwise queues the action to run once the connection is established.
     */
    private synchronized boolean connectionCheck(Action0 action) {
        // Synchronized on the instance so that two callers cannot interleave between the
        // connection test, queueing and the connect call.
        boolean connected;
        if (mClient.isConnected()) {
            connected = true;
        } else {
            // disconnect passes null, so it can start a connect attempt without queuing anything.
            if (action != null) {
                taskWaitingForConnect.add(action);
            }
            if (mClient.isConnecting()) {
                Logger.i(TAG, "isConnecting, just wait");
            } else {
                Logger.i(TAG, "not connected, retry");
                // Starts a new attempt; its onConnected will replay the action queued just above.
                mClient.connect();
            }
            connected = false;
        }
        return connected;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because this context is the application context, not an
     * activity. The status code is sent as the request code and comes back unchanged in
     * handleProtocolCallback.
     */
    private void handleResolutionRequired(Status<TaskOperationResponse> status) {
        Context context = ContextUtils.getApplicationContext();
        Intent intent = new Intent(context, EmptyProxyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PENDINGINTENT_PARAM", status.getResolution());
        intent.putExtra("agd.extra.bundle.requestcode", status.getStatusCode());
        context.startActivity(intent);
    }

    /**
     * Example: a download result of 15 caches the package and opens the resolution; if the
     * activity returns result 1001, download runs again for the cached package, and any other
     * result reports 2 and 3. Request code 6 queries the tasks and reports the cached package's
     * real state. Any other request code, including 0 from a missing extra, reports 2 and 5.
     */
    protected void handleProtocolCallback(int requestCode, int resultCode) {
        if (15 == requestCode) {
            if (1001 == resultCode) {
                download(this.cachePackageName, this.cacheCallback);
            } else {
                notifyCallback(this.cacheCallback, this.cachePackageName, 2, 3);
            }
        } else if (6 == requestCode) {
            // The query runs only when both cached values are present; otherwise nothing is
            // reported for code 6.
            if (!TextUtils.isEmpty(this.cachePackageName) && this.cacheCallback != null) {
                queryTask(map -> handleProtocolQueryResult(map));
            }
        } else {
            notifyCallback(this.cacheCallback, this.cachePackageName, 2, 5);
        }
    }

    /**
     * If the cached package has a task, its status type, status and progress are forwarded. If the
     * key maps to null, nothing is sent. If the package is absent, 2 and 3 are reported.
     */
    private void handleProtocolQueryResult(Map<String, TaskInfo> map) {
        if (map.containsKey(this.cachePackageName)) {
            TaskInfo taskInfo = map.get(this.cachePackageName);
            if (taskInfo != null) {
                notifyCallback(this.cacheCallback, this.cachePackageName, taskInfo.getAppStatusType(), taskInfo.getStatus(), taskInfo.getProgress());
                return;
            }
            return;
        }
        notifyCallback(this.cacheCallback, this.cachePackageName, 2, 3);
    }

    /**
     * Registers one InternalCallBack with the service. The package and callback given here are
     * stored only once the service answers with success; when a registration already exists, the
     * given callback is not stored.
     */
    private void registerInternal(String packageName, AgdCallBack callback) {
        if (this.mInternalCallback != null) {
            Logger.i(TAG, "no need to register duplicate");
        } else if (connectionCheck(() -> registerInternalWhenConnected(packageName, callback))) {
            Logger.i(TAG, "registerInternal");
            RegisterDownloadCallbackIPCRequest request = new RegisterDownloadCallbackIPCRequest();
            IDownloadCallback.Stub callBack = new InternalCallBack();
            request.setCallback(callBack);
            AgdApi.registerDownloadCallback(mClient, request).setResultCallback(
                    status -> handleRegisterInternalResult(callBack, packageName, callback, status));
        }
    }

    /**
     * Any status other than 0 stores nothing, so mInternalCallback stays null and the next
     * registerCallback tries again.
     */
    private void handleRegisterInternalResult(IDownloadCallback.Stub callBack, String packageName, AgdCallBack callback, Status status) {
        if (status == null) {
            Logger.w(TAG, "registerInternel callback result is null");
            return;
        }
        Logger.i(TAG, "registerInternel onResult:" + status.getStatusCode());
        if (status.getStatusCode() == 0) {
            this.mInternalCallback = callBack;
            synchronized (LISTENERS_LOCK) {
                this.listeners.put(packageName, callback);
            }
        }
    }

    /**
     * The field and the map are cleared before the request is sent, so updates that arrive
     * meanwhile find no listener and are dropped. The old stub is passed even if it is null.
     */
    private void unRegisterInternal() {
        Logger.i(TAG,"unRegisterInternal");
        IDownloadCallback.Stub internalCallback = this.mInternalCallback;
        this.mInternalCallback = null;
        synchronized (LISTENERS_LOCK) {
            this.listeners.clear();
        }
        UnregisterDownloadCallbackIPCRequest request = new UnregisterDownloadCallbackIPCRequest();
        request.setCallback(internalCallback);
        AgdApi.unregisterDownloadCallback(mClient, request).setResultCallback(AgdClient::unRegisterInternalResult);
    }

    private static void unRegisterInternalResult(Status status) {
        if (status == null) {
            Logger.w(TAG, "unRegisterInternal callback result is null");
        } else {
            Logger.i(TAG, "unRegisterInternal onResult:" + status.getStatusCode());
        }
    }

    /**
     * A null callback is rejected. Before the internal registration exists, the listener goes into
     * the map only through handleRegisterInternalResult after success; afterwards it is added
     * directly.
     */
    public void registerCallback(String packageName, AgdCallBack agdCallBack) {
        Logger.i(TAG, "registerCallback, packageName:" + packageName);
        if (agdCallBack == null) {
            Logger.e(TAG, "register callback is null");
        } else if (this.mInternalCallback == null) {
            registerInternal(packageName, agdCallBack);
        } else {
            synchronized (LISTENERS_LOCK) {
                this.listeners.put(packageName, agdCallBack);
            }
        }
    }

    /**
     * Only removes the listener; the internal callback stays registered even when the map becomes
     * empty.
     */
    public void unRegisterCallback(String packageName) {
        Logger.i(TAG, "unregister callback, packageName:" + packageName);
        synchronized (LISTENERS_LOCK) {
            this.listeners.remove(packageName);
        }
    }

    public void disconnect() {
        Logger.i(TAG,"disconnect");
        // Used as a connection test. When not connected it also starts a connect attempt and
        // returns without unregistering or disconnecting.
        if (!connectionCheck(null)) {
            Logger.i(TAG,"just in disconnect state");
            return;
        }
        unRegisterInternal();
        mClient.disconnect();
    }

    public void pause(String packageName) {
        Logger.i(TAG, "pause, packageName:" + packageName);
        // Pause has no caller callback; its result is only logged.
        if (connectionCheck(() -> pauseWhenConnected(packageName))) {
            PauseTaskIPCRequest request = new PauseTaskIPCRequest();
            request.setPackageName(packageName);
            AgdApi.pauseTask(mClient, request).setResultCallback(AgdClient::handlePauseResult);
        }
    }

    private static void handlePauseResult(Status status) {
        if (status == null) {
            Logger.w(TAG, "pause result is null");
        } else {
            Logger.i(TAG, "pause onResult:" + status.getStatusCode());
        }
    }

    public void resume(String packageName, AgdCallBack callback) {
        Logger.i(TAG, "resume, packageName:" + packageName);
        // Registers the callback first, then sends a resume request.
        if (connectionCheck(() -> resumeWhenConnected(packageName, callback))) {
            registerCallback(packageName, callback);
            ResumeTaskIPCRequest request = new ResumeTaskIPCRequest();
            request.setPackageName(packageName);
            request.setSupportFunction(1);
            PendingResult<ResumeTaskIPCRequest, TaskOperationResponse> result = AgdApi.resumeTask(mClient, request);
            // Uses the callback now in the map for this package, which is the given one when the
            // internal callback already existed. It falls back to the given callback while
            // registration is still pending.
            AgdCallBack downloadCallback = (AgdCallBack) listeners.get(packageName) != null ?
                    listeners.get(packageName) : callback;
            result.setResultCallback(new HandleApiResultCallback("resume", packageName, downloadCallback));
        }
    }

    /**
     * The callback always receives a map; an empty HashMap stands in when the status or its
     * response is null.
     */
    public void queryTask(Action1<Map<String, TaskInfo>> callback) {
        if (connectionCheck(() -> queryTaskWhenConnected(callback))) {
            AgdApi.queryTasks(mClient, new QueryTaskIPCRequest()).setResultCallback(
                    status -> handleQueryTaskResult(callback, status));
        }
    }

    private static void handleQueryTaskResult(Action1<Map<String, TaskInfo>> callback, Status<QueryTaskResponse> status) {
        if (status == null) {
            Logger.w(TAG, "query task result is null");
            callback.call(new HashMap());
        } else {
            Logger.i(TAG, "callQueryTask::onResult:" + status.getStatusCode());
            if (status.getResponse() == null) {
                Logger.w(TAG, "query task response is null");
                callback.call(new HashMap());
            } else {
                Map<String, TaskInfo> taskMap = status.getResponse().getTaskList();
                if (taskMap.size() > 0) {
                    for (Map.Entry<String, TaskInfo> map : taskMap.entrySet()) {
                        // Only entries whose app status type is non-zero are logged; every entry
                        // is still passed to the callback.
                        if (map.getValue().getAppStatusType() != 0) {
                            Logger.i(TAG, "packageName = " + map.getKey() + ", statusType = " + map.getValue().getAppStatusType()
                                    + ", status = " + map.getValue().getStatus() + ", progress = " + map.getValue().getProgress());
                        }
                    }
                } else {
                    Logger.i(TAG, "There are currently no download or install tasks");
                }
                callback.call(taskMap);
            }
        }
    }

    /**
     * Same as the five-argument form below, but always reports progress 0.
     */
    private void notifyCallback(AgdCallBack callBack, String packageName, int apkStatus, int taskStatusType) {
        if (callBack == null) {
            Logger.i(TAG, "downloadCallback is null");
            return;
        }
        try {
            callBack.refreshAppStatus(packageName, apkStatus, taskStatusType, 0);
        } catch (RemoteException e) {
            Logger.e(TAG, "notifyCallback RemoteException");
        }
    }

    private void notifyCallback(AgdCallBack callBack, String packageName, int apkStatus
            , int taskStatusType, int progress) {
        if (callBack == null) {
            Logger.i(TAG, "downloadCallback is null");
            return;
        }
        try {
            callBack.refreshAppStatus(packageName, apkStatus, taskStatusType, progress);
        } catch (RemoteException e) {
            Logger.e(TAG, "notifyCallback RemoteException");
        }
    }

    /**
     * Each of these wrappers is what a queued lambda calls; it enters the public method again, so
     * the connection check is repeated at replay time.
     */
    private void downloadWhenConnected(String packageName, AgdCallBack agdCallback) {
        download(packageName, agdCallback);
    }

    private void registerInternalWhenConnected(String packageName, AgdCallBack agdCallback) {
        registerInternal(packageName, agdCallback);
    }

    private void pauseWhenConnected(String packageName) {
        pause(packageName);
    }

    private void queryTaskWhenConnected(Action1<Map<String, TaskInfo>> action) {
        queryTask(action);
    }

    private void resumeWhenConnected(String packageName, AgdCallBack agdCallback) {
        resume(packageName, agdCallback);
    }

    /**
     * Turns the result of a start or resume request into listener notifications or a user
     * resolution step for one package.
     */
    class HandleApiResultCallback implements ResultCallback<TaskOperationResponse> {
        private String mPackageName;
        private String mTag;
        private AgdCallBack mDownloadCallback;

        public HandleApiResultCallback(String tag, String packageName, AgdCallBack callback) {
            mTag = tag;
            mPackageName = packageName;
            mDownloadCallback = callback;
        }

        @Override
        public void onResult(Status<TaskOperationResponse> status) {
            if (status == null) {
                Logger.w(TAG, mTag + " callback result is null");
            } else {
                int code = status.getStatusCode();
                Logger.i(TAG, mTag + " onResult:" + code);
                // Code 0 does nothing here because progress comes through InternalCallBack. Code 7
                // reports 100 and 1. Codes 17 and 18 open the package's app market detail page and
                // report 2 and 3. Any unlisted code reports 2 and 5.
                switch (code) {
                    case 0:
                        break;
                    case 15:
                    case 6:
                        // Cached before the activity is launched, because its result carries only
                        // the request and result codes back.
                        cachePackageName = mPackageName;
                        cacheCallback = mDownloadCallback;
                        handleResolutionRequired(status);
                        break;
                    case 7:
                        notifyCallback(mDownloadCallback, mPackageName, 100, 1);
                        break;
                    case 17:
                    case 18:
                        AgdUtil.openAppMarketDetail(mPackageName);
                        notifyCallback(mDownloadCallback, mPackageName, 2, 3);
                        break;
                    default:
                        notifyCallback(mDownloadCallback, mPackageName, 2, 5);
                        break;
                }
            }
        }
    }

    /**
     * Receives every status update from the service and forwards it under LISTENERS_LOCK to the
     * listener for that package, after setting that listener's request error type to NO_ERROR.
     * Updates for packages with no listener are dropped.
     */
    class InternalCallBack extends IDownloadCallback.Stub {
        private InternalCallBack() {
        }

        @Override
        public void refreshAppStatus(String packageName, int statusType, int status, int progress) throws RemoteException {
            synchronized (LISTENERS_LOCK) {
                if (listeners == null) {
                    return;
                }
                if (listeners.containsKey(packageName)) {
                    AgdCallBack downloadCallback = listeners.get(packageName);
                    if (downloadCallback != null) {
                        if (downloadCallback.request != null) {
                            downloadCallback.request.setDownloadErrorType(DownloadErrorType.NO_ERROR);
                        }
                        downloadCallback.refreshAppStatus(packageName, statusType, status, progress);
                    }
                }
            }
        }

        @Override
        public String getDownloadRegisterKey() throws RemoteException {
            return null;
        }
    }
}
