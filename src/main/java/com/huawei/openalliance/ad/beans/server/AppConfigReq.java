/*
 * Request bean for querying app configuration: it names the API "query" and the URL path
 * "/sdkserver/query", sends fixed version and SDK version strings, and carries an optional slot id
 * that only the one-argument constructor sets.
 */
package com.huawei.openalliance.ad.beans.server;

import com.huawei.openalliance.ad.annotations.DataKeep;
import com.huawei.openalliance.ad.annotations.ExcludeField;
import com.huawei.openalliance.ad.beans.base.ReqBean;

/**
 * 获取配置应用信息请求bean
 */
@DataKeep
public class AppConfigReq extends ReqBean {
    @ExcludeField
    private String serverStore;
    private String version__ = "3.4";
    private String sdkversion__ = "3.4.26.310";

    private String slotid__;

    /**
     * With this constructor the slot id stays null and only the fixed fields carry values.
     */
    public AppConfigReq() {
    }

    public AppConfigReq(String slotid) {
        this.slotid__ = slotid;
    }

    @Override
    public String getApiName() {
        return "query";
    }

    public void setServerStore(String serverStore) {
        this.serverStore = serverStore;
    }

    @Override
    public String getReqKey() {
        return "8169f651d5d0c28c01d246a42e00ca9f6e5d1144293ad5b913e874cd61311d47f02f842bf59973f4acf32d2d00c945eab6b77e6813893dcacab932dcb0325d7f";
    }

    @Override
    public String getUrlPath() {
        return "/sdkserver/query";
    }
}
