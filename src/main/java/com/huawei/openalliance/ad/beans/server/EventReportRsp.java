/*
 * Response bean holding a list of AdEventResult entries, stored and returned by reference without
 * any copying.
 */
package com.huawei.openalliance.ad.beans.server;

import com.huawei.openalliance.ad.annotations.DataKeep;
import com.huawei.openalliance.ad.beans.base.RspBean;
import com.huawei.openalliance.ad.beans.metadata.AdEventResult;

import java.util.List;

@DataKeep
public class EventReportRsp extends RspBean {
    /**
     * Null until setResult is called.
     */
    private List<AdEventResult> result;

    public List<AdEventResult> getResult() {
        return result;
    }

    public void setResult(List<AdEventResult> result) {
        this.result = result;
    }
}
