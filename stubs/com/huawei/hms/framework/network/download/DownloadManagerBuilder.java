/*
 * Stand-in for DownloadManagerBuilder of HMS network kit / restclient (com.huawei.hms.framework.network.download), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.download;

public class DownloadManagerBuilder {
    private android.content.Context context;
    private String name;
    private int taskNum;
    private boolean analyticEnable;
    private DownloadManagerBean managerBean;

    public DownloadManager build() {
        return new DownloadManager();
    }

    public DownloadManagerBuilder context(android.content.Context context) {
        this.context = context;
        return this;
    }

    public DownloadManagerBuilder name(String name) {
        this.name = name;
        return this;
    }

    public DownloadManagerBuilder taskNum(int taskNum) {
        this.taskNum = taskNum;
        return this;
    }

    public DownloadManagerBuilder analyticEnable(boolean analyticEnable) {
        this.analyticEnable = analyticEnable;
        return this;
    }

    public DownloadManagerBuilder managerBean(DownloadManagerBean managerBean) {
        this.managerBean = managerBean;
        return this;
    }
}
