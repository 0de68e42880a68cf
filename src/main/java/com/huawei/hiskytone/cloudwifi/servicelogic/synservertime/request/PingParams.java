/*
 * Holds the fields of a ping request and serializes them to JSON through JsonTool. The public
 * constructor fills the account base info and aID from AccountInfo when the object is built, while
 * tokenType and sign keep their defaults of 0 and null until their setters are called.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.request;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

/**
 * Ping请求参数类
 * 
 */

public class PingParams implements INonObfuscateable, IFStr
{
    
    private Base base;
    
    private String keyword;
    
    // 令牌类型
    private int tokenType;
    
    private String sign;
    
    private String aID;
    
    /**
     * Ping请求参数类
     * 
     * @param keyword String
     */
    public PingParams(String keyword)
    {
        this.keyword = keyword;
        this.base = AccountInfo.getBase();
        this.aID = AccountInfo.getAID();
    }
    
    private PingParams()
    {
        
    }
    
    public Base getBase()
    {
        return base;
    }
    
    public void setBase(Base base)
    {
        this.base = base;
    }
    
    public String getKeyword()
    {
        return keyword;
    }
    
    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
    
    public int getTokenType()
    {
        return tokenType;
    }
    
    public void setTokenType(int tokenType)
    {
        this.tokenType = tokenType;
    }
    
    public String getSign()
    {
        return sign;
    }
    
    public void setSign(String sign)
    {
        this.sign = sign;
    }
    
    public String getAID()
    {
        return aID;
    }
    
    public void setAID(String aID)
    {
        this.aID = aID;
    }
    
    /**
     * Serializes every field of this object through JsonTool.toJson, so fields that were never set
     * are written however JsonTool treats 0 and null.
     */
    public String toJsonString()
    {
        return JsonTool.toJson(this);
    }
}
