/*
 * Stand-in for the quick-app engine SDK's bean DetailAppInfoResult (com.huawei.fastengine.fastview.bean), outside code
 * that no Maven registry serves.
 */
package com.huawei.fastengine.fastview.bean;

public class DetailAppInfoResult extends Result {
    private final DetailAppInfo detailAppInfo;

    public DetailAppInfoResult(int code, DetailAppInfo detailAppInfo) {
        super(code);
        this.detailAppInfo = detailAppInfo;
    }

    public DetailAppInfo getDetailAppInfo() {
        return detailAppInfo;
    }
}
