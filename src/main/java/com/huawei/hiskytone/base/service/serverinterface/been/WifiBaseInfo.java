/*
 * Carries the base WLAN information for a request: an SSID, a version string, a GPS position and a
 * list of BssIDInfo entries, filled either through the four-argument constructor or through the
 * setters.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.service.util.gps.GPS;

import java.util.List;

public class WifiBaseInfo implements INonObfuscateable
{
    private String ssID;
    
    private String sdkVer;
    
    private GPS gps;
    
    private List<BssIDInfo> bssIDInfo;
    
    /**
     * Leaves every field null so the setters can fill them one by one.
     */
    public WifiBaseInfo()
    {
        
    }
    
    public WifiBaseInfo(String ssID, String sdkVer, GPS gps,
            List<BssIDInfo> bssIDInfo)
    {
        super();
        this.ssID = ssID;
        this.sdkVer = sdkVer;
        this.gps = gps;
        // The caller's list is stored as given, not copied, so later changes to that list show
        // through getBssIDInfo.
        this.bssIDInfo = bssIDInfo;
    }
    
    public String getSsID()
    {
        return ssID;
    }
    
    public void setSsID(String ssID)
    {
        this.ssID = ssID;
    }
    
    public String getSdkVer()
    {
        return sdkVer;
    }
    
    public void setSdkVer(String sdkVer)
    {
        this.sdkVer = sdkVer;
    }
    
    public GPS getGps()
    {
        return gps;
    }
    
    public void setGps(GPS gps)
    {
        this.gps = gps;
    }
    
    public List<BssIDInfo> getBssIDInfo()
    {
        return bssIDInfo;
    }
    
    public void setBssIDInfo(List<BssIDInfo> bssIDInfo)
    {
        this.bssIDInfo = bssIDInfo;
    }
    
}
