/*
 * Holds one wifi network's SSID and access point MAC as plain get/set fields, and toString prints
 * both in brackets, e.g. "[ ssID: home wMac: null ]" when the MAC is unset.
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * Wifi Access Point: SSID and AP MAC address.
 * 
 */
public class AccessPoint implements INonObfuscateable
{
   private String ssID;// wifi网络的ssid
   private String wMac;// wifi网络中ap的mac地址

   public String getSsID()
   {
      return ssID;
   }

   public String getWMac()
   {
      return wMac;
   }

   public void setSsID(String ssID)
   {
      this.ssID = ssID;
   }

   public void setWMac(String wMac)
   {
      this.wMac = wMac;
   }

   @Override
   public String toString()
   {
      String sb = "[ " + "ssID: " + ssID + " wMac: " + wMac + " ]";
      return sb;
   }

}
