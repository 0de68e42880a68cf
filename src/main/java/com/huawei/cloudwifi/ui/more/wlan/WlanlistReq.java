/*
 * Holds a WLAN list request with the account ID, base info, GPS position, sign and token type,
 * which callers set before calling toRequestString. Base here is the servermgr.baseinfo type, not
 * the one FeedBackReq uses.
 */
package com.huawei.cloudwifi.ui.more.wlan;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.hiskytone.base.service.util.gps.GPS;

/**
 * Request for the WLAN list; toRequestString turns all fields, including position, into the
 * string that is sent.
 */
public class WlanlistReq implements IFStr,INonObfuscateable {
	
	private String aID;
	private Base base;
	private GPS  position;
	private String sign ;
	private int tokenType;
	/**
	 * Reads the fields when called, so position and sign must already be set. Any field that was
	 * never set is passed to objectToString as null or 0.
	 */
	public String toRequestString()
	{
		return CommonUtils.objectToString(this) ;
	}
	
	public String getAID()
	{
		return aID ;
	}
	
	public Base getBase()
	{
		return base ;
	}
	
	public GPS getPosition()
	{
		return position ;
	}
	
	
	public String getSign() 
	{
		return sign;
	}

	
	public int getTokenType() 
	{
		return tokenType;
	}

	public void setAID(String aID) 
	{
		this.aID = aID;
	}

	public void setBase(Base base) 
	{
		this.base = base;
	}


	public void setPosition(GPS position) {
		this.position = position;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTokenType(int tokenType) 
	{
		this.tokenType = tokenType;
	}
}
