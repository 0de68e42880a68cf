/*
 * Stand-in for DistributionRequest of AppGallery/AppMarket/update SDK (com.huawei.appmarket.service.externalservice.distribution.download.bean), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.bean;

public class DistributionRequest {
    public DistributionRequest(Object a0) {
    }
    public DistributionRequest() {
    }
}
