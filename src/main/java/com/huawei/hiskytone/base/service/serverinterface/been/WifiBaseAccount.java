/*
 * Holds the account part of a request: an identifier string, an int type and an SSID, each reached
 * only through its own getter and setter.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;

/**
 * 请求参数中的account数据对象实体。<br/>
 * 
 */
public class WifiBaseAccount  implements INonObfuscateable
{
    private String wID;
    
    /**
     * Stays 0 until setWType is called.
     */
    private int wType;
    
    private String ssID;
    
    public void setWID(String wID)
    {
        this.wID = wID;
    }
    
    public String getWID()
    {
        return wID;
    }
    
    public void setWType(int wType)
    {
        this.wType = wType;
    }
    
    public int getWType()
    {
        return wType;
    }

    public String getSsID()
    {
        return this.ssID;
    }
    
    public void setSsID(String ssID)
    {
        this.ssID = ssID;
    }
}
