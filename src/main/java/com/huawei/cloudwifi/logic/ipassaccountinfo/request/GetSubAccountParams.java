/*
 * Holds the parameters for the sub-account request: the common Base header, account ID, ub, sign
 * and token type. The constructor fills base and aID at once. ub must be set before paramsIsOk can
 * pass, and toRequestString turns the fields into the request string.
 */
package com.huawei.cloudwifi.logic.ipassaccountinfo.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.logic.account.AccountInfo;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

/**
 * 请求参数的javabean
 */
public class GetSubAccountParams implements IFStr, INonObfuscateable {

    private String ub;
    private String aID;
    private String sign;
    /**
     * 账号类型
     * */
    private int tokenType;
    // 请求公共报文参数
    private Base base;

    /**
     * aID is copied from AccountInfo when the object is built, so a later change to the current
     * account is not reflected here unless setAID is called.
     */
    public GetSubAccountParams() {

        base = new Base();
        setAID(AccountInfo.getAccountId());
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

    public int getTokenType() {
        return tokenType;
    }

    public String getUb() {
        return ub;
    }

    /**
     * 参数是否有效
     * 
     * @return true 有效，false无效
     */
    public boolean paramsIsOk() {
        // All four conditions must hold. For example, a freshly built instance whose ub was never
        // set returns false even when base and aID are valid. A null base is checked here and
        // gives false rather than an exception.
        boolean result = false;
        if (base != null && base.allMustFieldIsOK() && !TextUtils.isEmpty(aID) && !TextUtils.isEmpty(ub)) {
            result = true;
        }
        return result;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public void setUb(String ub) {
        this.ub = ub;
    }

    @Override
    public String toString() {
        String str = " base:" + base;
        str += " aID:" + aID;
        str += " tokenType:" + tokenType;
        str += " sign:" + sign;
        return str;
    }

}
