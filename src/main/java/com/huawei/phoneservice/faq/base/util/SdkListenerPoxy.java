package com.huawei.phoneservice.faq.base.util;

/**
 * Hands a page the SdkListener it gives the SDK.
 */
public interface SdkListenerPoxy {
    /**
     * The listener
     *
     * @return SdkListener
     */
    SdkListener getSdkListener();
}
