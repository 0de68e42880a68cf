package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;

/**
 * Base of the parameters of one third-party pay request (see SessionInfo); it holds the timezone
 * of the request.
 */
public class RequestInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String timezone;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
