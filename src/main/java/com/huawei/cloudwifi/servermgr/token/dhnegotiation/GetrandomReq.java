/*
 * Carries the fields of a request for a random value. The constructor fills them with the current
 * account's device ID, a spec set of 1 and the client clock in milliseconds, and the setters can
 * overwrite any of them before the request is used.
 */
package com.huawei.cloudwifi.servermgr.token.dhnegotiation;

import com.huawei.cloudwifi.logic.account.AccountInfo;
import com.huawei.cloudwifi.proguard.INonObfuscateable;

/**
 * 获取随机数的请求消息<br/> 
 *      deviceID    设备ID
 *      specSet     协商的DH参数配置
 *      ts          客户端时间戳
 * 
 */
public class GetrandomReq implements INonObfuscateable
{
	private String deviceID ;
	
	private int specSet ;
	
	private long ts ;
	
	public GetrandomReq() 
	{
		this.deviceID = AccountInfo.getDeviceId() ;
		this.specSet = 1 ;
		// The timestamp is taken once, at construction. A request that is reused later keeps its
		// creation time unless setTs is called.
		this.ts = System.currentTimeMillis() ;
	}

	public String getDeviceID()
    {
		return deviceID;
	}

	public int getSpecSet() 
	{
		return specSet;
	}

	public long getTs() 
	{
		return ts;
	}

	public void setDeviceID(String deviceID)
    {
		this.deviceID = deviceID;
	}

	public void setSpecSet(int specSet) 
	{
		this.specSet = specSet;
	}

	public void setTs(long ts)
    {
		this.ts = ts;
	}
	
	
}
