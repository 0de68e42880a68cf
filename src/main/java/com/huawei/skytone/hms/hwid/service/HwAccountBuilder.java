/*
 * Converts either an auth result or a cloud response into an HwAccount. buildHwAccount tries the
 * auth result first and falls back to the cloud response only when buildFromAuth returns null.
 * When both inputs are null, it returns the shared emptyAccount instead of null. isValidAccount
 * tests an account for a non-empty uid.
 */
package com.huawei.skytone.hms.hwid.service;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.hms.hwid.model.CloudAccountRsp;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * 账号参数转换
 *
 */
public class HwAccountBuilder {

    /**
     * Copies nine fields, including the authorization code, access token, openId and age range. A
     * null input gives null, which buildHwAccount treats as the signal to try the cloud response.
     */
    public HwAccount buildFromAuth(AuthHuaweiId authHuaweiId) {
        if (authHuaweiId != null) {
            HwAccount hwAccount = new HwAccount();
            hwAccount.setUid(authHuaweiId.getUid());
            hwAccount.setDisplayName(authHuaweiId.getDisplayName());
            hwAccount.setServiceCountryCode(authHuaweiId.getServiceCountryCode());
            hwAccount.setCountryCode(authHuaweiId.getCountryCode());
            hwAccount.setHeadPicUrl(authHuaweiId.getAvatarUriString());
            hwAccount.setAuthorizationCode(authHuaweiId.getAuthorizationCode());
            hwAccount.setAgeRange(authHuaweiId.getAgeRange());
            hwAccount.setOpenId(authHuaweiId.getOpenId());
            hwAccount.setAccessToken(authHuaweiId.getAccessToken());
            return hwAccount;
        }
        return null;
    }

    /**
     * Copies only five fields, so an account built this way has no authorization code, access
     * token, openId or age range set from the response.
     */
    private HwAccount buildFromCloud(CloudAccountRsp rsp) {
        if (rsp != null) {
            HwAccount hwAccount = new HwAccount();
            hwAccount.setUid(rsp.getUid());
            hwAccount.setDisplayName(rsp.getDisplayName());
            hwAccount.setServiceCountryCode(rsp.getServiceCountryCode2());
            hwAccount.setCountryCode(rsp.getCountryCode2());
            hwAccount.setHeadPicUrl(rsp.getHeadPicUrl());
            return hwAccount;
        }
        return null;
    }

    /**
     * If both arguments are non-null, only authHuaweiId is used and cloudAccountRsp is ignored.
     */
    public HwAccount buildHwAccount(CloudAccountRsp cloudAccountRsp, AuthHuaweiId authHuaweiId) {
        HwAccount hwAccount = buildFromAuth(authHuaweiId);
        if (hwAccount == null) {
            hwAccount = buildFromCloud(cloudAccountRsp);
        }
        Logger.buildHeader("HwAccountBuilder", "buildHwAccount() " + hwAccount);
        // The result is never null. When neither input is present, the static emptyAccount is
        // returned, the same object on every such call.
        return hwAccount == null ? emptyAccount : hwAccount;
    }

    /**
     * Returns false for null, and otherwise true only when StringUtils.isEmpty rejects the uid.
     */
    static boolean isValidAccount(HwAccount hwAccount) {
        if (hwAccount == null) {
            return false;
        } else {
            return !StringUtils.isEmpty(hwAccount.getUid());
        }
    }

    /**
     * One instance is shared by every call to buildHwAccount that finds no input.
     */
    public static final HwAccount emptyAccount = new HwAccount();

}
