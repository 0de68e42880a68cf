/*
 * Identifies a wifi account by its wID, wType and ssID, plain fields read and written
 * independently without validation. toString lists all three, showing "null" for unset strings and
 * 0 for an unset wType.
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * 帐号信息.
 * 
 */
public class WifiBaseAccount implements INonObfuscateable
{
   private String wID;
   private int wType;
   private String ssID;

   public String getSsID()
   {
      return ssID;
   }

   public String getWID()
   {
      return wID;
   }

   public int getWType()
   {
      return wType;
   }

   public void setSsID(String ssID)
   {
      this.ssID = ssID;
   }

   public void setWID(String wID)
   {
      this.wID = wID;
   }

   public void setWType(int wType)
   {
      this.wType = wType;
   }

   @Override
   public String toString()
   {
      final StringBuffer sb = new StringBuffer();
      sb.append(" wID:" + wID);
      sb.append(" wType:" + wType);
      sb.append(" ssID:" + ssID);
      return sb.toString();
   }

}
