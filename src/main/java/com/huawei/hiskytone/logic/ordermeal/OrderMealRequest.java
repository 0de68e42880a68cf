/*
 * A singleton that holds two result listeners, which turn CommonResult replies for top-country and
 * coverage queries into IOrderMealTopResponse and IOrderMealCovResponse calls. Each listener
 * checks, in this order, for a null result, a nonzero code and null data, and reports any of them
 * as status -1 with an error code. Only a result that passes every check is forwarded, with status
 * 0 and its data. A timeout reaches onFailure and becomes a fixed error code, and when no response
 * target is set the outcome is only logged.
 */
package com.huawei.hiskytone.logic.ordermeal;

import com.huawei.android.vsim.interfaces.message.TopCountry;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

public class OrderMealRequest implements IOrderMealRequest{

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final OrderMealRequest instance = new OrderMealRequest();

   private OrderMealRequest(){

    }

    /**
     * Uses the raw ResultListener type, so onSuccess receives an Object and must cast it.
     */
    static class ResultListenerForTopCountry implements ResultListener{
        /**
         * Target for every outcome of this listener; while it is null, results are logged and
         * dropped.
         */
        private IOrderMealTopResponse topResponse;


        ResultListenerForTopCountry() {

        }
        /**
         * Callback on success
         *
         * @param result success result
         */
        @Override
        public void onSuccess(Object result) {

            // This cast is unchecked: a null argument passes through and is reported as error -3.
            handleTopCountryResult((CommonResult<List<TopCountry>>) result);
        }

        /**
         * Callback on timeout
         */
        @Override
        public void onFailure() {
            // A top-country timeout is reported as status -1 with code 90000.
            notifyTopCountryError(90000);
        }

        public void handleTopCountryResult(CommonResult<List<TopCountry>> vSimCoverageInfo){
            if (vSimCoverageInfo == null) {
                Logger.buildHeader("OrderMealRequest", "Enter getTopCountrys, result is null.");
                notifyTopCountryError(-3);
                return;
            }

            int errorCode = vSimCoverageInfo.getCode();
            if (errorCode != 0) {
                notifyTopCountryError(errorCode);
                return;
            }
            // Null data arrives here with errorCode still 0, so the receiver sees status -1 with
            // result code 0, unlike the coverage path, which uses -3.
            if(vSimCoverageInfo.getData() == null) {
                notifyTopCountryError(errorCode);
                return;
            }
            if (topResponse != null) {
                topResponse.onTopCountryResult(0, errorCode, vSimCoverageInfo.getData());
            } else {
                Logger.error("OrderMealRequest", "top mResponse is null.");
            }
        }
        /**
         * Every top-country failure goes out as status -1 with a null list; only the code tells
         * the failures apart.
         */
        private void notifyTopCountryError(int erroCode) {
            if (topResponse != null) {
                topResponse.onTopCountryResult(-1, erroCode, null);
            } else {
                Logger.error("OrderMealRequest", "top mResponse is null..");
            }
        }
    }

    /**
     * Typed with CommonResult<CoverageData>, so onSuccess needs no cast.
     */
    static class ResultListenerForVsimCov implements ResultListener <CommonResult<CoverageData>>{
        private IOrderMealCovResponse covResponse;


        ResultListenerForVsimCov() {

        }
        /**
         * Callback on success
         *
         * @param result success result
         */
        @Override
        public void onSuccess(CommonResult<CoverageData> result) {
            // A null reply counts as failure -3, the same code as missing data further down.
            if (result == null) {
                Logger.buildHeader("OrderMealRequest", "Enter getVSimCoverages, result is null.");
                notifyCovError(-3);
                return;
            }
            int errorCode = result.getCode();

            if (errorCode != 0) {
                // return fail
                notifyCovError(errorCode);
                return;
            }

            // Because missing data is mapped to -3, a result code of 0 reaching the receiver
            // always comes with non-null data.
            if (result.getData() == null) {
                Logger.buildHeader("OrderMealRequest", "Enter getVSimCoverages, result.getResult is null.");
                notifyCovError(-3);
                return;
            }

            if (covResponse != null) {
                covResponse.onCoverageResult(0, errorCode, result.getData());
            } else {
                Logger.error("OrderMealRequest", "cov mResponse is null.");
            }
        }

        /**
         * Callback on timeout
         */
        @Override
        public void onFailure() {
            Logger.buildHeader("OrderMealRequest", "Enter getVSimCoverages, onTimeout.");
            // A coverage timeout becomes -2, while a top-country timeout uses 90000.
            notifyCovError(-2);
        }
        private void notifyCovError(int errorCode) {
            if (covResponse != null) {
                covResponse.onCoverageResult(-1, errorCode, null);
            } else {
                Logger.error("OrderMealRequest", "cov mResponse is null..");
            }
        }
    }
}
