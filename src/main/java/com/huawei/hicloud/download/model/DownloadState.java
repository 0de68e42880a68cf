/*
 * Download and install states as bit flags: DEFAULT is 0, and each other state takes its own bit,
 * from INIT at 1 to INSTALLED at 128, so one mask can test several states.
 */
package com.huawei.hicloud.download.model;

/**
 * 下载状态
 */
public interface DownloadState {

    int DEFAULT = 0;

    /**
     * 准备下载
     */
    int INIT = 1 << 0;

    /**
     * 等待下载
     */
    int PENDING = 1 << 1;

    /**
     * 正在下载
     */
    int RUNNING = 1 << 2;

    /**
     * 已停止、暂停，可被恢复下载
     */
    int PAUSED = 1 << 3;

    /**
     * 下载完成
     */
    int COMPLETE = 1 << 4;

    /**
     * 下载失败
     */
    int FAILED = 1 << 5;

    /**
     * 安装中
     */
    int INSTALLING = 1 << 6;

    /**
     * 已安装
     */
    int INSTALLED = 1 << 7;
}
