/*
 * Singleton over the "service_params" preference store: two URL strings are saved and read under
 * the keys "cnUrl" and "enUrl", and either getter returns an empty string when its key has never
 * been written.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams.spmgr;

import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

public class GetServiceParamsMgr extends BaseSpManager {
    private static GetServiceParamsMgr instance = new GetServiceParamsMgr() {
    };
    /**
     * Held only in this object's field, not in the preference store, so it reads 0 until set after
     * each process start.
     */
    private long updateTime;

    public static GetServiceParamsMgr getInstance() {
        return instance;
    }

    private GetServiceParamsMgr() {
        super("service_params");
    }

    public void setCnUrl(String url) {
        putString("cnUrl", url);
    }

    public void setEnUrl(String url) {
        putString("enUrl", url);
    }

    public String getCnUrl() {
        return getString("cnUrl", "");
    }

    public String getEnUrl() {
        return getString("enUrl", "");
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
