/*
 * Plain bean extending JsonBean so it can print itself as JSON. Both ints default to 0, so a bean
 * whose codes were never set reads as a success on both levels.
 */
package com.huawei.appgallery.agd.internal.framework.storekit.bean;

/**
 * The answer to a store request: the transport code (0 when the server answered) and the server's
 * return code (0 on success).
 */
public class ResponseBean extends JsonBean {
    private int responseCode;
    private int rtnCode;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }
}
