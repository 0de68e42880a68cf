/*
 * Forwards the SDK's bind result to accountMgr.onHwAccountBind; accountMgr must be set before any
 * result arrives.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

//CheckStyle:OFF
class HwAccountBindPhoneHandler extends BindSecurityPhoneHandler {

    HWAccountSDKMgrOrigin accountMgr;

    @Override
    protected void onBindResult(int errorCode, String securityPhone) {
        accountMgr.onHwAccountBind(errorCode, securityPhone);
    }
//CheckStyle:ON
}
