/*
 * Delivers a security-phone query result to accountMgr's pending bindPhoneCallback and clears it
 * afterwards, so each registered callback hears at most one answer. accountMgr must be set before
 * a result arrives, since it is read without a check.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 查询登录手机号回调处理
 *
 */
// CheckStyle:OFF
class QueryBindPhoneHandler extends QueryBindSecurityPhoneHandler {

    HWAccountSDKMgrOrigin accountMgr;

    @Override
    protected void onPhoneResult(int errorCode, String securityPhone) {
        // A non-zero code is passed through with whatever phone came back.
        if (errorCode != 0) {
            Logger.w("HWAccountSDKMgrOrigin", "onHwAccountQueryBind: is not ok :2");
            if (accountMgr.bindPhoneCallback != null) {
                accountMgr.bindPhoneCallback.onBindPhoneResult(errorCode, securityPhone);
                accountMgr.bindPhoneCallback = null;
            }
            return;
        }
        if (!TextUtils.isEmpty(securityPhone)) {
            Logger.d("HWAccountSDKMgrOrigin", "onHwAccountQueryBind: is ok :3");
            if (accountMgr.bindPhoneCallback != null) {
                accountMgr.bindPhoneCallback.onBindPhoneResult(errorCode, securityPhone);
                accountMgr.bindPhoneCallback = null;
            }
            return;
        }
        // A zero code with an empty phone is reported as code 3; for example, (0, "") becomes (3,
        // ""), while (0, "p") was already forwarded as (0, "p") above.
        Logger.d("HWAccountSDKMgrOrigin", "onHwAccountQueryBind: is ok :4");
        if (accountMgr.bindPhoneCallback != null) {
            accountMgr.bindPhoneCallback.onBindPhoneResult(3,
                    securityPhone);
            accountMgr.bindPhoneCallback = null;
        }

    }
// CheckStyle:ON
}
