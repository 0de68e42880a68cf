/*
 * Records one account error as wID, wType, errorCode and tID, plain fields set and read
 * independently with no validation. toString lists all four, printing "null" for any unset string
 * and 0 for an unset wType.
 */
package com.huawei.cloudwifi.been;

import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * 帐号错误信息.
 * 
 */
public class ErrorWifiAccount implements INonObfuscateable
{
   private String wID;
   private int wType;
   private String errorCode;
   private String tID;

   public String getErrorCode()
   {
      return errorCode;
   }

   public String getTID()
   {
      return tID;
   }

   public String getWID()
   {
      return wID;
   }

   public int getWType()
   {
      return wType;
   }

   public void setErrorCode(String errorCode)
   {
      this.errorCode = errorCode;
   }

   public void setTID(String tID)
   {
      this.tID = tID;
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
      sb.append(" errorCode:" + errorCode);
      sb.append(" tID:" + tID);
      return sb.toString();
   }

}
