/*
 * Mutable holder for the data a launch needs: a launch target, a Product2 response and a source
 * string. Each field is set and read through plain accessors with no validation.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.LaunchTarget;
import com.huawei.hiskytone.model.http.skytone.response.Product2;

/**
 * 首页启动入口的数据获取类
 */
public class LaunchParams {
    /**
     * Stays null until setLaunchTarget is called, because no default is assigned.
     */
    private LaunchTarget launchTarget;

    private Product2 serviceResponse;

    private String source;

    public String getSource() {
        return source;
    }

    public Product2 getServiceResponse() {
        return serviceResponse;
    }

    public LaunchTarget getLaunchTarget() {
        return launchTarget;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setServiceResponse(Product2 serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    public void setLaunchTarget(LaunchTarget launchTarget) {
        this.launchTarget = launchTarget;
    }
}
