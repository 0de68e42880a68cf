/*
 * Stand-in for TaskInfo of the AppGallery download SDK
 * (com.huawei.appmarket.service.externalservice.distribution.download.response), outside code that no Maven
 * registry serves: the state of one store download task (app status type, task status, progress).
 */
package com.huawei.appmarket.service.externalservice.distribution.download.response;

public class TaskInfo {
    private int appStatusType;
    private int status;
    private int progress;

    public int getAppStatusType() {
        return appStatusType;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
