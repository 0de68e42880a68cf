/*
 * Holds the parsed reply of the SSID refresh request: the SSID list, its version and the raw
 * result code.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refrssid.request;

import com.huawei.hiskytone.base.service.serverinterface.been.SsIDDetail;

import java.util.List;

/**
 * 触发刷新支持的SSID信息  响应
 *
 */
public class RefreshSsidResult {
    // ssid列表
    private List<SsIDDetail> ssidList;
    // ssid版本号
    private long version;
    private String resultCode;

    public void setResultCode(String code) {
        resultCode = code;
    }

    public List<SsIDDetail> getSsidList() {
        return ssidList;
    }

    public void setSsidList(List<SsIDDetail> ssidList) {
        this.ssidList = ssidList;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Exactly two result codes count as success; a result code that was never set stays null and
     * gives false.
     */
    public boolean isSuccess() {
        return "000000".equals(resultCode) || "000006".equals(resultCode);
    }
}
