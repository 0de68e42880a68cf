/*
 * Holds an ad type and a URL, stamped with the creation time in epoch milliseconds; lock time
 * starts at zero.
 */
package com.huawei.openalliance.ad.utils.db.bean;

public class ThirdPartyEventRecord extends BaseRecord {

    private int adType_;

    private String url_;

    private long time_;

    private long lockTime_ = 0;

    public ThirdPartyEventRecord() {
    }

    public ThirdPartyEventRecord(int adType, String url) {
        adType_ = adType;
        url_ = url;
        time_ = System.currentTimeMillis();
    }
}
