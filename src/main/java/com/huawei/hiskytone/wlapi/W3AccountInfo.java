/*
 * Holds the result of an account lookup, filled through its setters: a status code, user type,
 * account, token, uuid and a match flag. isHwAccount decides membership from userType, preferring
 * the match-rule list in the cached service parameters. When that list is absent or empty, it
 * falls back to comparing against one fixed value. @Keep keeps the class and its members from
 * being removed or renamed when code shrinking runs.
 */
package com.huawei.hiskytone.wlapi;

import androidx.annotation.Keep;

import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;

@Keep
public class W3AccountInfo {
    private static final String TAG = "W3AccountInfo";
    int code;
    String userType;
    String account;
    String mToken;
    String uuid;
    boolean isAccountMatch;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountMatch(boolean accountMatch) {
        isAccountMatch = accountMatch;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getCode() {
        return code;
    }

    public String getUserType() {
        return userType;
    }

    public String getAccount() {
        return account;
    }

    public String getMToken() {
        return mToken;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isAccountMatch() {
        return isAccountMatch;
    }

    public W3AccountInfo() {
    }

    public W3AccountInfo(int code) {
        setCode(code);
    }

    /**
     * 是否为员工账号
     *
     * @return 是否
     */
    public boolean isHwAccount() {
        ServiceParams serviceParams = (ServiceParams) ServiceParamsCache.restoreFromPreference().getStale();
        if (serviceParams == null || ArrayUtils.isEmpty(serviceParams.getHwEmployerMatchRule())) {
            // Calling equals on the constant means a null userType yields false instead of
            // throwing.
            return "HWE".equals(this.userType);
        }
        Logger.buildHeader(TAG, "Server HwEmployerMatchRule:" + serviceParams.getHwEmployerMatchRule());

        // An exact membership test: with rules ["A","B"], userType "B" gives true and "C" gives
        // false.
        return serviceParams.getHwEmployerMatchRule().contains(this.userType);
    }
}
