/*
 * Response bean carrying a single HTTP status code as an int.
 */
package com.huawei.openalliance.ad.beans.server;

import com.huawei.openalliance.ad.annotations.DataKeep;
import com.huawei.openalliance.ad.beans.base.RspBean;

/**
 * 上报接口返回码
 */
@DataKeep
public class ThirdReportRsp extends RspBean {
    /**
     * Reads as 0 until setHttpCode is called.
     */
    private int httpCode;

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }
}
