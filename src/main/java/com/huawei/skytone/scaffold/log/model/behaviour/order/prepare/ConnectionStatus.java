package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ConnectionType;
import com.huawei.skytone.scaffold.log.model.common.MobileNetworkType;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;

/**
 * [连接状态日志]
 */
@LogModel(isOversea = true, version = "5", type = "6", actionType = 2, group = "order_prepare")
public class ConnectionStatus extends AppLog {

	/**
	 * ConnectionStatus
	 */
	private static final long serialVersionUID = 1258499528588069521L;
	
	/**
     * [事件类型]
     */
    @LogNote(translateType = TranslateType.MAPPING, isKeyActionSubName = true, version = "1", order = 1, value = "事件类型")
    private OrderPrepareType eventType = OrderPrepareType.CONNECTION_STATUS; 
    
    /**
     * [网络连接状态]
     */
    @LogNote(translateType = TranslateType.MAPPING, isKeyActionSubDes = true, version = "1", order = 2, value = "网络连接状态")
    private ConnectionType connectionType;
    
    /**
     * [连通性检查耗时]
     */
    @LogNote(version = "1", order = 3, value = "连通性检查耗时[毫秒]")
    private Long costTime;
    
    /**
     * [网络类型]
     */
    @LogNote(isKeyActionSubDes = true, translateType = TranslateType.MAPPING, version = "1", order = 4, value = "网络类型")
    private NetworkType networkType;

    /**
     * [移动网络类型]
     */
    @LogNote(translateType = TranslateType.MAPPING, version = "1", order = 6, value = "移动网络类型")
    private MobileNetworkType mobileNetworkType;
    
    /**
     * [网络信息]
     */
    @LogNote(encodeType = EncodeType.WB, encodeArgsOrder = 8, version = "1", order = 7, value = "网络信息")
    private NetworkInfo networkInfo;
    
    /**
     * [WB加密随机数]
     */
    @LogNote(translateType = TranslateType.NONE, version = "1", order = 8, value = "WB加密随机数")
    private String wbRand;
    
    /**
     * MCC
     */
    @LogNote(version = "2",order = 9 , value="MCC")
    private String mcc;
    
    /**
     * [使能虚拟卡事务Id]
     */
    @LogNote(version = "2",order = 10 , value="使能虚拟卡事务Id")
    private String enableVSimId;
    
    /**
     * [子卡控制策略状态]
     */
    @LogNote(version = "4",order = 11, value="子卡控制策略状态")
    private Integer slaveStrageStatus;
    
    /**
     * [备注]
     */
    @LogNote(encodeType = EncodeType.BASE64, version = "1", order = 5, value = "备注")
    private String remark;

	/**
	 * @return the connectionType
	 */
	public ConnectionType getConnectionType() {
		// Both connectionType and networkType are marked isKeyActionSubDes, so together they form
		// the sub-description of this key action (actionType 2), with eventType as its sub-name.
		return connectionType;
	}

	/**
	 * @return the costTime
	 */
	public Long getCostTime() {
		// Duration of the connectivity check in milliseconds; boxed so an unmeasured check logs as
		// absent rather than 0.
		return costTime;
	}

	/**
	 * @return the enableVSimId
	 */
	public String getEnableVSimId() {
		return enableVSimId;
	}

	/**
	 * @return the eventType
	 */
	public OrderPrepareType getEventType() {
		return eventType;
	}


	/**
	 * @return the mcc
	 */
	public String getMcc() {
		return mcc;
	}

	/**
	 * @return the mobileNetworkType
	 */
	public MobileNetworkType getMobileNetworkType() {
		return mobileNetworkType;
	}

	/**
	 * @return the networkInfo
	 */
	public NetworkInfo getNetworkInfo() {
		// Written with the WB encoding at order 7, using encodeArgsOrder 8, which points at
		// wbRand; set wbRand together with networkInfo or the field cannot be encoded as intended.
		return networkInfo;
	}

	/**
	 * @return the networkType
	 */
	public NetworkType getNetworkType() {
		return networkType;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		// Remark sits at order 5, between networkType (4) and mobileNetworkType (6), so orders
		// follow the annotation rather than declaration order; keep 5 unused elsewhere.
		return remark;
	}

	/**
	 * @return the slaveStrageStatus
	 */
	public Integer getSlaveStrageStatus() {
		// Added in field version 4 while the model is at version 5; older records carry no value,
		// so null here is normal.
		return slaveStrageStatus;
	}

	/**
	 * @return the wbRand
	 */
	public String getWbRand() {
		// Order 8 is consumed as the encoding argument for networkInfo and is itself logged
		// untranslated (TranslateType.NONE).
		return wbRand;
	}

	/**
	 * @param connectionType the connectionType to set
	 */
	public void setConnectionType(ConnectionType connectionType) {
		this.connectionType = connectionType;
	}

	/**
	 * @param costTime the costTime to set
	 */
	public void setCostTime(Long costTime) {
		this.costTime = costTime;
	}

	/**
	 * @param enableVSimId the enableVSimId to set
	 */
	public void setEnableVSimId(String enableVSimId) {
		this.enableVSimId = enableVSimId;
	}

	/**
	 * @param eventType the eventType to set
	 */
	public void setEventType(OrderPrepareType eventType) {
		this.eventType = eventType;
	}

	/**
	 * @param mcc the mcc to set
	 */
	public void setMcc(String mcc) {
		// mcc and enableVSimId appeared in version 2 and are null in records of version 1.
		this.mcc = mcc;
	}

	/**
	 * @param mobileNetworkType the mobileNetworkType to set
	 */
	public void setMobileNetworkType(MobileNetworkType mobileNetworkType) {
		this.mobileNetworkType = mobileNetworkType;
	}

	/**
	 * @param networkInfo the networkInfo to set
	 */
	public void setNetworkInfo(NetworkInfo networkInfo) {
		this.networkInfo = networkInfo;
	}

	/**
	 * @param networkType the networkType to set
	 */
	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param slaveStrageStatus the slaveStrageStatus to set
	 */
	public void setSlaveStrageStatus(Integer slaveStrageStatus) {
		this.slaveStrageStatus = slaveStrageStatus;
	}

	/**
	 * @param wbRand the wbRand to set
	 */
	public void setWbRand(String wbRand) {
		this.wbRand = wbRand;
	}
}
