/*
 * Bundles a network's SSID, SDK version, GPS position and the list of access points scanned for
 * it. The four-argument constructor and the setters store the given references directly, so the
 * caller's list stays shared with this object.
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.service.util.gps.GPS;

import java.util.List;

/**
 * Wifi network with its scanned access points.
 * 
 */
public class WifiBaseInfo implements INonObfuscateable
{
   private String ssID;// 网络名
   private String sdkVer;// 版本
   private GPS gps;// gps
   private List<BssIDInfo> bssIDInfo;// bssIDInfo

   public WifiBaseInfo()
   {
   }

   public WifiBaseInfo(String sIndex, String ver, GPS g, List<BssIDInfo> bII)
   {
      this.ssID = sIndex;
      this.sdkVer = ver;
      this.gps = g;
      this.bssIDInfo = bII;
   }

   public List<BssIDInfo> getBssIDInfo()
   {
      return bssIDInfo;
   }

   public GPS getGps()
   {
      return gps;
   }

   public String getSdkVer()
   {
      return sdkVer;
   }

   public String getSsID()
   {
      return ssID;
   }

   public void setBssIDInfo(List<BssIDInfo> bssIDInfo)
   {
      this.bssIDInfo = bssIDInfo;
   }

   public void setGps(GPS gps)
   {
      this.gps = gps;
   }

   public void setSdkVer(String sdkVer)
   {
      this.sdkVer = sdkVer;
   }

   public void setSsID(String ssID)
   {
      this.ssID = ssID;
   }

   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append("[");
      sb.append("ssId: " + ssID);
      sb.append(" sdkVer: " + sdkVer);
      // A null list is skipped, and the GPS value is never printed. Each entry prints through
      // BssIDInfo.toString, e.g. one entry gives "[ssId: net sdkVer: 1 bssIDInfo: [bssID: aabb
      // rssi: -50 authType: 0]]".
      if (null != bssIDInfo)
      {
         for (BssIDInfo scan : bssIDInfo)
         {
            sb.append(" bssIDInfo: " + scan.toString());
         }
      }
      sb.append(']');
      return sb.toString();
   }
}
