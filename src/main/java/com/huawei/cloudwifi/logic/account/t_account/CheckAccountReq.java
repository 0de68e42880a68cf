/*
 * Holds the parameters of an account-check request and turns them into a request string through
 * CommonUtils.toParamString. The package-private constructor fixes the account ID and the creation
 * time, and callers then set sign and tokenType. base is created with the object and has no
 * setter, so it is never null.
 */
package com.huawei.cloudwifi.logic.account.t_account;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

public class CheckAccountReq implements IFStr, INonObfuscateable {
    /**  基本信息 */
    private Base base = new Base();
    private String aID;
    private String sign;
    /**
     * 账号类型
     */
    private int tokenType;
    private long timestamp;
    /**
     * @param aID
     *            账号ID
     */
    CheckAccountReq(String aID) {
        this.aID = aID;
        this.timestamp = System.currentTimeMillis();
    }

	public  String toRequestString() {
		return CommonUtils.toParamString(this);
	}

    public String getAID() {
        return aID;
    }

    public Base getBase() {
        return base;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

}
