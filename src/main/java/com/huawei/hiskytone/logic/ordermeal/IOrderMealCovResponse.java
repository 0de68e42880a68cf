/*
 * Receives a coverage outcome: senders pass status 0 with data on success, or -1 with null and an
 * error code.
 */
package com.huawei.hiskytone.logic.ordermeal;

import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;

public interface IOrderMealCovResponse {
    void onCoverageResult(int hashCode, int resultCode, CoverageData result);
}
