/*
 * Holds one request id shared by the records of a connection attempt. The id is created lazily
 * from the current time in milliseconds and kept until clearReqId resets it.
 */
package com.huawei.cloudwifi.report.compone;

import android.text.TextUtils;

public final class ReqidMgr {

    private static final ReqidMgr instance = new ReqidMgr();

    private String reqId;

    public static ReqidMgr getInstance() {
        return instance;
    }

    public String getReqId() {
        if (TextUtils.isEmpty(reqId)) {
            // Created on first use after a clear, so every record begun before the next clear gets
            // the same id.
            reqId = WifiReportUtils.getCurrentTime();
        }
        return reqId;
    }

    public void clearReqId() {
        reqId = null;
    }
}
