/*
 * Serializable holder that pairs a boolean result flag with a TravelResult. Both fields are set
 * and read only through plain accessors with no checks.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.support.data.model.TravelResult;

import java.io.Serializable;

/**
 * 出行查询结果
 */
public class TravelQueryResult implements Serializable {
    private static final long serialVersionUID = -7560721770250270330L;
    private boolean resultFlag;
    private TravelResult travelResult;

    public boolean isResultFlag() {
        return resultFlag;
    }

    /**
     * setResultFlag
     *
     * @param resultFlag resultFlag
     */
    public void setResultFlag(boolean resultFlag) {
        this.resultFlag = resultFlag;
    }

    public TravelResult getTravelResult() {
        return travelResult;
    }

    /**
     * setTravelResult
     *
     * @param travelResult travelResult
     */
    public void setTravelResult(TravelResult travelResult) {
        this.travelResult = travelResult;
    }
}
