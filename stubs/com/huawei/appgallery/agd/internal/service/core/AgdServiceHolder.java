/*
 * Stand-in for AgdServiceHolder of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.service.core), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The app market's
 * store server is not rebuilt: a request is answered with a transport failure (response code 1, no app).
 */
package com.huawei.appgallery.agd.internal.service.core;

import com.huawei.appgallery.agd.internal.framework.storekit.bean.ResponseBean;
import com.huawei.appmarket.service.externalservice.distribution.download.bean.DistributionRequest;
import com.huawei.appmarket.service.externalservice.distribution.download.bean.DistributionResponse;

public class AgdServiceHolder {
    public static class ServiceRequestSender {
        /** Transport code of a request that no store server answered. */
        public static final int RESPONSE_CODE_NO_SERVER = 1;

        public static ResponseBean send(DistributionRequest request) {
            DistributionResponse response = new DistributionResponse();
            response.setResponseCode(RESPONSE_CODE_NO_SERVER);
            return response;
        }
    }

}
