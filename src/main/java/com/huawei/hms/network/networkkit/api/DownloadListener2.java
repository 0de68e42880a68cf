/*
 * Callbacks for a download: success with code and session, data, progress, error code.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 下载监听
 */
public interface DownloadListener2 {
    void onSuccess(int code, String taskId, SessionInfo session);
    void onData(String taskId, SessionInfo session);
    void onProgress(int progress);
    void onError(int errorCode);
}
