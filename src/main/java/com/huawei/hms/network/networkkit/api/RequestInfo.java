/*
 * Request parameters that add one timezone string to InitParams; the timezone stays null until
 * setTimezone is called.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.oversea.pay.model.InitParams;

/**
 * Base of the parameters of one third-party pay request (see SessionInfo): the pay init params
 * (InitParams) plus the timezone of the request.
 */
public class RequestInfo extends InitParams {
    private static final long serialVersionUID = 1L;

    private String timezone;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
