/*
 * Payment data on top of ChannelInfo: a nonce, a signature and a merchant id, plus a nested
 * PayParams holding the fields of a prepay request. Every string field starts empty rather than
 * null, and payParams starts as an empty PayParams. So every getter returns a non-null value until
 * a setter stores null.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.oversea.pay.model.channel.ChannelInfo;

import java.io.Serializable;

public class PayInfo extends ChannelInfo
{
  private String nonceStr = "";
  
  /**
   * setPayParams(null) makes getPayParams return null, so callers that change it must keep a value
   * if later code reads its fields.
   */
  private PayParams payParams = new PayParams();
  
  private String sign = "";
  
  private String merchantId = "";
  
  public String getNonceStr()
  {
    return this.nonceStr;
  }
  
  public String getSign()
  {
    return this.sign;
  }
  
  public PayParams getPayParams()
  {
    return this.payParams;
  }
  
  public String getMerchantId()
  {
    return this.merchantId;
  }
  
  public void setNonceStr(String nonceStr)
  {
    this.nonceStr = nonceStr;
  }
  
  public void setSign(String sign)
  {
    this.sign = sign;
  }
  
  public void setPayParams(PayParams payParams)
  {
    this.payParams = payParams;
  }
  
  public void setMerchantId(String merchantId)
  {
    this.merchantId = merchantId;
  }
  
  public static class PayParams
    implements Serializable
  {
    /**
     * Fixed, so previously serialized PayParams stay readable while the fields stay compatible.
     * Changing it makes those stored forms fail to deserialize.
     */
    private static final long serialVersionUID = 4825208300233922408L;
    
    private String appId = "";
    
    private String timeStamp = "";
    
    private String nonceStr = "";
    
    private String strPackage = "";
    
    private String prepayId = "";
    
    private String signType = "";
    
    private String sign = "";
    
    public String getAppId()
    {
      return this.appId;
    }
    
    public String getNonceStr()
    {
      return this.nonceStr;
    }
    
    public String getSign()
    {
      return this.sign;
    }
    
    public String getPrepayId()
    {
      return this.prepayId;
    }
    
    public String getSignType()
    {
      return this.signType;
    }
    
    public String getStrPackage()
    {
      return this.strPackage;
    }
    
    public String getTimeStamp()
    {
      return this.timeStamp;
    }
    
    public void setAppId(String appId)
    {
      this.appId = appId;
    }
    
    public void setNonceStr(String nonceStr)
    {
      this.nonceStr = nonceStr;
    }
    
    public void setSign(String sign)
    {
      this.sign = sign;
    }
    
    public void setPrepayId(String prepayId)
    {
      this.prepayId = prepayId;
    }
    
    public void setSignType(String signType)
    {
      this.signType = signType;
    }
    
    public void setStrPackage(String strPackage)
    {
      this.strPackage = strPackage;
    }
    
    public void setTimeStamp(String timeStamp)
    {
      this.timeStamp = timeStamp;
    }
    
    /**
     * Masks appId and prepayId: each prints as "****" when set and as "null" when empty or null,
     * because TextUtils.isEmpty covers both. timeStamp, strPackage and signType print as they are,
     * and nonceStr and sign are left out. For example, appId "x" with an empty prepayId gives
     * "appID = ****" and "prepayid = null".
     */
    @Override
    public String toString()
    {
      StringBuilder builder = new StringBuilder();
      // Reused for both masked fields, and reassigned on every branch before it is appended.
      String value;
      builder.append("appID = ");
      if (TextUtils.isEmpty(this.appId)) {
        value = "null";
      } else {
        value = "****";
      }
      builder.append(value);
      builder.append(", timeStamp = ");
      builder.append(this.timeStamp);
      builder.append(", strPackage = ");
      builder.append(this.strPackage);
      builder.append(", prepayid = ");
      if (TextUtils.isEmpty(this.prepayId)) {
        value = "null";
      } else {
        value = "****";
      }
      builder.append(value);
      builder.append(", signType = ");
      builder.append(this.signType);
      return builder.toString();
    }
  }
}
