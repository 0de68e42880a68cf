/*
 * Stand-in for PayReq of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.entity.pay), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public Object amount;
    public Object applicationID;
    public Object country;
    public Object currency;
    public Object merchantId;
    public Object merchantName;
    public Object partnerIDs;
    public Object productDesc;
    public Object productName;
    public Object requestId;
    public Object reservedInfor;
    public Object sdkChannel;
    public Object serviceCatalog;
    public Object sign;
    public Object urlVer;
}
