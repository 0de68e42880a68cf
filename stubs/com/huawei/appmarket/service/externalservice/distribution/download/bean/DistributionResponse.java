/*
 * Stand-in for DistributionResponse of AppGallery/AppMarket/update SDK (com.huawei.appmarket.service.externalservice.distribution.download.bean),
 * outside code that no Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.bean;

import com.huawei.appgallery.agd.internal.framework.storekit.bean.ResponseBean;

/** The store's answer to a DistributionRequest. */
public class DistributionResponse extends ResponseBean {
    public DistributionAppInfo appInfo;
}
