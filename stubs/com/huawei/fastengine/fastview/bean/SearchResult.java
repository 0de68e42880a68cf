/*
 * Stand-in for the quick-app engine SDK's bean SearchResult (com.huawei.fastengine.fastview.bean), outside code that no
 * Maven registry serves.
 */
package com.huawei.fastengine.fastview.bean;

import java.util.List;

public class SearchResult extends Result {
    private final List<AppInfo> appList;

    public SearchResult(int code, List<AppInfo> appList) {
        super(code);
        this.appList = appList;
    }

    public List<AppInfo> getAppList() {
        return appList;
    }
}
