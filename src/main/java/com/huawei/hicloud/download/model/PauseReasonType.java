package com.huawei.hicloud.download.model;

/**
 * 暂停原因类型
 */
public interface PauseReasonType {
    /**
     * 未联网暂停
     */
    int NO_NETWORK = 1;

    /**
     * 网络类型不允许
     */
    int NETWORK_TYPE_NOT_ALLOW = 2;

    /**
     * 进程被系统强制杀死
     */
    int PROCESS_KILL = 3;

    /**
     * 主动暂停
     */
    int MANUALLY = 4;

    /**
     * 只在WiFi下自动下载
     */
    int AUTO_DOWNLOAD_WHEN_WIFI = 5;

    /**
     * 存储空间不足
     */
    int NO_SPACE_LEFT = 6;
}
