/*
 * Turns an AuthHuaweiId sign-in result into the HwAccount model and tests whether an account is
 * usable.
 */
package com.huawei.skytone.hms.hwid.service;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.skytone.hms.hwid.model.HwAccount;

public class HwAccountConverter {

    /**
     * An account is valid only when it exists and its uid passes the StringUtils3.isEmpty check.
     */
    static boolean isValidAccount(HwAccount result) {
        if (result == null) {
            return false;
        }
        return !StringUtils3.isEmpty(result.getUid());
    }

    /**
     * Copies nine fields one to one, storing the avatar URI string as the head picture url. A null
     * input returns null rather than an empty account.
     */
    public HwAccount toHwAccount(AuthHuaweiId acctInfo) {
        if (acctInfo != null) {
            HwAccount account = new HwAccount();
            account.setUid(acctInfo.getUid());
            account.setDisplayName(acctInfo.getDisplayName());
            account.setServiceCountryCode(acctInfo.getServiceCountryCode());
            account.setCountryCode(acctInfo.getCountryCode());
            account.setHeadPicUrl(acctInfo.getAvatarUriString());
            account.setAuthorizationCode(acctInfo.getAuthorizationCode());
            account.setAgeRange(acctInfo.getAgeRange());
            account.setOpenId(acctInfo.getOpenId());
            account.setAccessToken(acctInfo.getAccessToken());
            return account;
        }
        return null;
    }
}
