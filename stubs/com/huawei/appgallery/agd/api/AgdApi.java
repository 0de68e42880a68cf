/*
 * Stand-in for AgdApi of the AppGallery download SDK (com.huawei.appgallery.agd.api), outside code that no
 * Maven registry serves: the download-task calls on the app store's service. That service is not here:
 * every call answers, on the main thread, a status with code SERVICE_MISSING and no response (no task).
 */
package com.huawei.appgallery.agd.api;

import com.huawei.appmarket.framework.coreservice.Status;
import com.huawei.appmarket.service.externalservice.distribution.download.request.PauseTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.QueryTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.RegisterDownloadCallbackIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.ResumeTaskIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.StartDownloadV2IPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.request.UnregisterDownloadCallbackIPCRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.response.QueryTaskResponse;
import com.huawei.appmarket.service.externalservice.distribution.download.response.TaskOperationResponse;

/**
 * Each download-task call ignores its client and request and returns a fresh PendingResult from
 * noService, whose status holds AgdApiClient.SERVICE_MISSING with null in the other two arguments;
 * a caller sees that status only once it sets a result callback.
 */
public final class AgdApi {
    private AgdApi() {
    }

    private static <C, R> PendingResult<C, R> noService() {
        return new PendingResult<>(new Status<>(AgdApiClient.SERVICE_MISSING, null, null));
    }

    public static PendingResult<StartDownloadV2IPCRequest, TaskOperationResponse> startDownloadTaskV2(
            AgdApiClient client, StartDownloadV2IPCRequest request) {
        return noService();
    }

    public static PendingResult<ResumeTaskIPCRequest, TaskOperationResponse> resumeTask(AgdApiClient client,
            ResumeTaskIPCRequest request) {
        return noService();
    }

    public static PendingResult<PauseTaskIPCRequest, TaskOperationResponse> pauseTask(AgdApiClient client,
            PauseTaskIPCRequest request) {
        return noService();
    }

    public static PendingResult<QueryTaskIPCRequest, QueryTaskResponse> queryTasks(AgdApiClient client,
            QueryTaskIPCRequest request) {
        return noService();
    }

    public static PendingResult<RegisterDownloadCallbackIPCRequest, TaskOperationResponse> registerDownloadCallback(
            AgdApiClient client, RegisterDownloadCallbackIPCRequest request) {
        return noService();
    }

    public static PendingResult<UnregisterDownloadCallbackIPCRequest, TaskOperationResponse>
            unregisterDownloadCallback(AgdApiClient client, UnregisterDownloadCallbackIPCRequest request) {
        return noService();
    }
}
