package com.huawei.cloudwifi.servermgr.token.bussinesstoken;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.logic.account.AccountInfo;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.BaseInfoManager;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

/**
 * Request body for fetching a business token, serialized to JSON by toRequestString().
 */
public class GetTokenReq implements IFStr,INonObfuscateable {
    private Base base;
    private String aID;
    private int tokenType;
    private String sign;

    public GetTokenReq() {
        // Takes the shared Base from BaseInfoManager, so reqID and ts are those of that instance
        // rather than new ones.
        base= BaseInfoManager.getInstance().getBase();
        // aID is read from AccountInfo at construction, so a later account change is not reflected
        // unless setAID is called.
        aID= AccountInfo.getAccountId();
    }

    public String toRequestString() {
        return CommonUtils.toJson(this);
    }

    /**getaID
     *
     *@return aID
     */
    public String getAID() {
        return aID;
    }

    /**getBase
     *
     *@return base
     */
    public Base getBase() {
        return base;
    }

    /**getSign
     *
     *@return sign
     */
    public String getSign() {
        return sign;
    }

    /**getTokenType
     *
     *@return tokenType
     */
    public int getTokenType() {
        return tokenType;
    }

    /**setAID
     *
     *@param ID ID
     */
    public void setAID(String ID) {
        this.aID = ID;
    }

    /**setBase
     *
     *@param base base
     */
    public void setBase(Base base) {
        this.base = base;
    }

    /**setSign
     *
     *@param sign sign
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**setTokenType
     *
     *@param tokenType tokenType
     */
    public void setTokenType(int tokenType) {
        this.tokenType=tokenType;
    }
}
