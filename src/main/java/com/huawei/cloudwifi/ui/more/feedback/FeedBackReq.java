/*
 * Holds a feedback submission as a plain bean: callers fill it through the setters, then call
 * toRequestString to get the request text. There is no constructor logic, so the int fields start
 * at 0 and the object fields start at null until they are set.
 */
package com.huawei.cloudwifi.ui.more.feedback;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.hiskytone.base.service.util.gps.GPS;

/**
 * toRequestString serializes this request through CommonUtils.objectToString, so every field
 * here, including null ones, goes into the string form.
 */
public class FeedBackReq implements IFStr,INonObfuscateable {
	
	private String aID;
	private Base base;
	private int clientType;
	private int type;
	private String ssID;
	private String conInfo;//连接信息
	private String content;
	/**
	 * A whole GPS object is held here rather than separate coordinates, so any change a caller
	 * makes to that object after setGps is still seen by this request.
	 */
	private GPS gps;
	private String sign;
	/**
	 * Left at 0 unless setTokenType is called, and 0 is then serialized like any other value.
	 */
	private int tokenType;
	/**
	 * Renders the field values as they are at call time. All setters that matter must run before
	 * this call, and any later change needs another call.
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
	
	public int getClientType()
	{
		return clientType ;
	}
	
	public String getConInfo()
	{
		return conInfo ;
	}
	
	public String getContent()
	{
		return content ;
	}
	
	public GPS getGps() 
	{
		return gps;
	}

	public String getSign()
	{
		return sign ;
	}
	
	public String getSsID() 
	{
		return ssID;
	}
	
	public int getTokenType() 
	{
		return tokenType;
	}

	public int getType()
	{
		return type ;
	}

	public void setAID(String aID) 
	{
		this.aID = aID;
	}

	public void setBase(Base base) 
	{
		this.base = base;
	}

	public void setClientType(int clientType) 
	{
		this.clientType = clientType;
	}

	public void setConInfo(String conInfo) 
	{
		this.conInfo = conInfo;
	}

	public void setContent(String content) 
	{
		this.content = content;
	}

	public void setGps(GPS gps) 
	{
		this.gps = gps;
	}

	public void setSign(String sign) 
	{
		this.sign = sign;
	}

	public void setSsID(String ssID) 
	{
		this.ssID = ssID;
	}

	public void setTokenType(int tokenType)
	{
		this.tokenType = tokenType;
	}

	public void setType(int type) 
	{
		this.type = type;
	}

	
}
