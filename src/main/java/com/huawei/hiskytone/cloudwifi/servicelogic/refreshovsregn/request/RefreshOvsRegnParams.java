package com.huawei.hiskytone.cloudwifi.servicelogic.refreshovsregn.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

/**
 * 刷新运营关注的国家(海外地区)信息请求参数
 * 
 */
public class RefreshOvsRegnParams implements INonObfuscateable, IFStr
{
    // configInfo request base paras
    private Base base;

    private long ver;

    private String aID;

    private int tokenType;

    private String sign;

    public RefreshOvsRegnParams()
    {
        super();
        // The base is taken from the account when the object is built, so params made before login
        // carry whatever base existed then.
        base = AccountInfo.getBase();
    }

    /**
     * @return the base
     */
    public Base getBase()
    {
        return base;
    }

    /**
     * @param base the base to set
     */
    public void setBase(Base base)
    {
        this.base = base;
    }

    /**
     * @return the ver
     */
    public long getVer()
    {
        return ver;
    }

    /**
     * @param ver the ver to set
     */
    public void setVer(long ver)
    {
        this.ver = ver;
    }

    /**
     * @return the aID
     */
    public String getAID()
    {
        return aID;
    }

    /**
     * @param aID the aID to set
     */
    public void setAID(String aID)
    {
        this.aID = aID;
    }

    /**
     * @return the tokenType
     */
    public int getTokenType()
    {
        return tokenType;
    }

    /**
     * @param tokenType the tokenType to set
     */
    public void setTokenType(int tokenType)
    {
        this.tokenType = tokenType;
    }

    /**
     * @return the sign
     */
    public String getSign()
    {
        return sign;
    }

    /**
     * @param sign the sign to set
     */
    public void setSign(String sign)
    {
        this.sign = sign;
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        // Only the version is printed; the account id, sign and base never reach the logs through
        // this method.
        buffer.append(" ver:" + ver);
        return buffer.toString();
    }

    @Override
    public String toRequestString()
    {
        // The whole object, fields included, is serialised to JSON as the request body.
        return JsonTool.toJson(this);
    }

    public boolean paramsIsOk()
    {
        // Needs a valid base and a non-empty account id; a null base here throws
        // NullPointerException, which request catches.
        return base.allMustFieldIsOK() && !TextUtils.isEmpty(aID);

    }
}
