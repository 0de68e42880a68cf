/*
 * Turns IOrderMealCovResponse results into OrderMealCovCallback calls: a zero hashCode becomes a
 * success that carries the coverage data, and any other value becomes a failure with null data.
 * The callback field must be set before the first result arrives.
 */
package com.huawei.hiskytone.logic.ordermeal;

import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;
import com.huawei.hiskytone.callback.OrderMealCovCallback;
import com.huawei.skytone.framework.ability.log.Logger;

final class CoverageResponseForwarder implements IOrderMealCovResponse {
    OrderMealCovCallback callback;
    @Override
    public void onCoverageResult(int hashCode, int resultCode, CoverageData result) {
        Logger.buildHeader("OrderMealUtils",
                "IOrderMealResponse err: " + hashCode + " result: " + resultCode);

        // ResultListenerForVsimCov sends 0 here on success and -1 on every failure, so resultCode
        // is only logged and never forwarded.
        if (hashCode == 0) {
            callback.onCoverageResult(true, result, hashCode);

        } else {
            callback.onCoverageResult(false, null, hashCode);
        }
    }
}
