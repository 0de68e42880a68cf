/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.support.api.entity.pay.PayReq, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.entity.pay;

/**
 * A payment request to Huawei pay.
 */
public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String country;
    public String currency;
    public int sdkChannel;
    public String urlVer;
    public String sign;
    public String merchantName;
    public String serviceCatalog;
    public String partnerIDs;
    public String reservedInfor;
}
