/*
 * Stand-in for the quick-app engine SDK's bean RecommendResult (com.huawei.fastengine.fastview.bean), outside code that
 * no Maven registry serves: a page of recommended quick apps and whether a next page exists (1 yes).
 */
package com.huawei.fastengine.fastview.bean;

import java.util.List;

public class RecommendResult extends Result {
    private final List<AppInfo> appList;
    private final int hasNextPage;

    public RecommendResult(int code, List<AppInfo> appList, int hasNextPage) {
        super(code);
        this.appList = appList;
        this.hasNextPage = hasNextPage;
    }

    public List<AppInfo> getAppList() {
        return appList;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }
}
