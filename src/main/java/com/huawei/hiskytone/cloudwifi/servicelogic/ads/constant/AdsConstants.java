package com.huawei.hiskytone.cloudwifi.servicelogic.ads.constant;

/**
 * Ads constants
 *
 */
public interface AdsConstants {

    /**
     * adv type
     */
    interface AdvType {
    }

    /**
     * Feature type, for advertisement feature.
     */
    interface CapbiliType {
    }

    /**
     * network type
     */
    interface NetType {
    }

    /**
     * for advertisement operation
     */
    interface AdsOperation {
    }

}
