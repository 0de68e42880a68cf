/*
 * Fetches the WLAN user agreement urls from the server and caches them in GetServiceParamsMgr,
 * skipping the fetch while isUpToDate holds. refreshAsync checks freshness, claims the requesting
 * flag and runs fetchServiceParams on GlobalExecutor. fetchServiceParams checks freshness again,
 * builds a GetServiceParams and sends it through GetServiceParamsRequest. When the result carries
 * an agreement, it stores both urls and then the update time, which is the shared state isUpToDate
 * reads.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams;

import com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams.request.GetServiceParams;
import com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams.request.GetServiceParamsRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams.request.GetServiceParamsResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams.spmgr.GetServiceParamsMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * get service params logic
 *
 */
public final class GetServiceParamsLogic {

    private static GetServiceParamsLogic instance = new GetServiceParamsLogic();

    /**
     * Guards against starting two background fetches at once; it is cleared when the fetch
     * returns or throws.
     */
    private AtomicBoolean requesting= new AtomicBoolean(false);

    public static GetServiceParamsLogic getInstance() {
        return instance;
    }

    public void refreshAsync() {
        if (isUpToDate()) {
            Logger.info("GetServiceParamsLogic", "no need update");
            return;
        }
        // getAndSet returns the previous value, so only the caller that flips it from false to
        // true schedules a fetch; calls made while a fetch is running return without doing
        // anything.
        if (!requesting.getAndSet(true)) {
            GlobalExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared whether fetchServiceParams returns normally or throws.
                    try {
                        fetchServiceParams();
                    } finally {
                        requesting.set(false);
                    }
                }
            });
        }
    }

    /**
     * Get WLAN user agreement url
     *
     * @return WLAN user agreement url
     */
    public OpenAgreementWLAN fetchServiceParams() {

        // Checked again because this method is public and can be called directly, and because a
        // fetch may have finished between refreshAsync's check and this run.
        if (isUpToDate()) {
            Logger.warn("GetServiceParamsLogic", "getServiceParamsInfo no need update");
            return null;
        }
        GetServiceParams params = new GetServiceParams();
        GetServiceParamsRequest request = new GetServiceParamsRequest(params);
        GetServiceParamsResult paramsResult = request.request();
        if (paramsResult != null) {
            OpenAgreementWLAN openAgreement = paramsResult.getOpenAgreement();
            if (openAgreement != null) {
                GetServiceParamsMgr.getInstance().setCnUrl(
                        openAgreement.getCnUrl());
                GetServiceParamsMgr.getInstance().setEnUrl(
                        openAgreement.getEnUrl());
                // The update time is written only when an agreement came back, so a failed or
                // empty response keeps the old time and the next refresh tries again.
                GetServiceParamsMgr.getInstance().setUpdateTime(
                        System.currentTimeMillis());
                return openAgreement;
            }
        }
        return null;
    }

    public boolean isUpToDate() {
        // The stored update time and the current clock are passed to isOneDay, and its answer
        // alone decides whether a fetch is skipped.
        long oldTime = GetServiceParamsMgr.getInstance().getUpdateTime();
        long currTime = System.currentTimeMillis();
        return SynServerTimeLogic.getInstance().isOneDay(oldTime,
            currTime);
    }

}
