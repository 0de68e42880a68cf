/*
 * Stand-in for AgdServiceHolder of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.service.core), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.service.core;

public class AgdServiceHolder {
    public static class ServiceRequestSender {
        public static Object send(com.huawei.appmarket.service.externalservice.distribution.download.bean.DistributionRequest a0) {
            return null;
        }
    }

}
