/*
 * Describes one scanned access point: its MAC without colons, a signal level and an auth type
 * code. The three-argument constructor and setBssID normalise the MAC the same way, so either path
 * that sets it yields the colon-free form; the no-argument constructor leaves it null.
 */
package com.huawei.cloudwifi.been;

import android.text.TextUtils;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * Scan Result detail info.
 * 
 */
public class BssIDInfo implements INonObfuscateable
{

   private String bssID;// Mac地址，去掉冒号

   private int authType;
   private int rssi;// 信号强度

   public BssIDInfo()
   {
   }

   public BssIDInfo(String bMac, int sigLevel, int authType)
   {
      // Colons are stripped only from non-empty input, e.g. "aa:bb:cc:dd:ee:ff" becomes
      // "aabbccddeeff"; null, empty or already bare values are stored unchanged.
      if (!TextUtils.isEmpty(bMac) && bMac.contains(":"))
      {
         this.bssID = bMac.replace(":", "");
      }
      else
      {
         this.bssID = bMac;
      }
      this.rssi = sigLevel;
      this.authType = authType;
   }

   public int getAuthType()
   {
      return authType;
   }

   public String getBssID()
   {
      return bssID;
   }

   public int getRssi()
   {
      return rssi;
   }

   public void setAuthType(int authType)
   {
      this.authType = authType;
   }

   public void setBssID(String bMac)
   {
      if (!TextUtils.isEmpty(bMac) && bMac.contains(":"))
      {
         this.bssID = bMac.replace(":", "");
      }
      else
      {
         this.bssID = bMac;
      }

   }

   public void setRssi(int sigLevel)
   {
      this.rssi = sigLevel;
   }

   @Override
   public String toString()
   {
      String sb = "[" + "bssID: " + bssID + " rssi: " + rssi + " authType: " + authType + "]";
      return sb;
   }

}
