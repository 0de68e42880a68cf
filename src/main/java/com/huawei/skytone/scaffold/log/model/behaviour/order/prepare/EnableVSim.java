package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ApnType;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.SimCardType;
import com.huawei.skytone.scaffold.log.model.customized.OptUseHardInfo;

/**
 * [虚拟卡切换日志]
 */
@LogModel(isOversea = true, actionType = 1, version = "7", type = "3", group = "order_prepare")
public class EnableVSim extends AppLog {

	/**
	 * EnableVSim
	 */
	private static final long serialVersionUID = 8076450033938301812L;
	
	/**
     * [事件类型]
     */
    @LogNote(translateType = TranslateType.MAPPING, isKeyActionSubName = true, version = "1", order = 1, value = "事件类型")
    private OrderPrepareType eventType = OrderPrepareType.ENABLE_VSIM;
    
    /**
     * [虚拟卡模式]
     */
    @LogNote(translateType = TranslateType.MAPPING, version = "1", order = 2, value = "虚拟卡模式")
    private VSimMode vsimMode;

    /**
     * [虚拟卡类型]
     */
    @LogNote(translateType = TranslateType.MAPPING, isKeyActionSubDes = true, version = "1", order = 3, value = "虚拟卡类型")
    private SimCardType simCardType;
    
    /**
     * [IMSI]
     */
    @LogNote(encodeArgsOrder = 5, encodeType= EncodeType.WB, version = "1", order = 4, value = "IMSI")
    private String imsi;
    
    /**
	 * IMSI加密随机数
	 */
	@LogNote(translateType = TranslateType.NONE, version = "1", order = 5, value = "IMSI加密随机数")
	private String wbRand;
    
    /**
     * [优先的PLMN]
     */
    @LogNote(encodeType = EncodeType.BASE64, version = "1", order = 6, value = "优先的PLMN")
    private String ehplmn;
    
    /**
     * [禁止的PLMN]
     */
    @LogNote(encodeType = EncodeType.BASE64, version = "1", order = 7, value = "禁止的PLMN")
    private String fplmn;
    
    /**
     * [搜网顺序]
     */
    @LogNote(version = "1", order = 8, value = "搜网顺序")
    private String acqOrder;
    
    /**
	 * [APN类型]
	 */
	@LogNote(translateType = TranslateType.MAPPING, version = "1", order = 9, value ="APN类型")
	private ApnType apnType;
	
	/**
     * [PLMN信息]
     */
    @LogNote(encodeType = EncodeType.BASE64, version = "1", order = 10, value = "PLMN信息")
    private String plmnInfo;
    
    /**
	 * [使能失败原因]
	 */
	@LogNote(version = "1", order = 11, value = "使能失败原因")
	private Integer result;
	
    /**
     * [备注]
     */
    @LogNote(encodeType = EncodeType.BASE64, version = "1", order = 12, value = "备注")
    private String remark;
    
    /**
     * MCC
     */
    @LogNote(version = "2",order = 13 , value="MCC")
    private String mcc;
    
    /**
     * [使能虚拟卡事务Id]
     */
    @LogNote(version = "2",order = 14 , value="使能虚拟卡事务Id")
    private String enableVSimId;
    
    /**
	 * [使能过程耗时[毫秒]]
	 */
	@LogNote(version = "2", order = 15, value = "使能过程耗时[毫秒]")
	private Long costTime;

	/**
	 * [使能原因]
	 */
	@LogNote(version = "3", order = 16, value = "使能原因")
	private String reason;
	
	/**
	 * [0.单国子卡；1.多国子卡]
	 */
	@LogNote(version = "5", order = 17, value = "0.单国子卡；1.多国子卡")
	private Integer slaveSimType;

	/**
	 * [是否优化PLMN]
	 */
	@LogNote(version = "6", order = 18, translateType = TranslateType.MAPPING, value = "是否优化PLMN")
	private BooleanResponse isOptPlmn;

	/**
	 * [使能优化硬卡信息]
	 */
	@LogNote(version = "6", order = 19, encodeType = EncodeType.BASE64, value = "使能优化硬卡信息")
	private OptUseHardInfo optUseHardInfo;

	/**
	 * [使能优化过程中采集到硬卡信息（信号平均值）]
	 */
	@LogNote(version = "6", order = 20, encodeType = EncodeType.BASE64, value = "使能优化过程中采集到硬卡信息（信号平均值）")
	private OptUseHardInfo collectAverageSimInfo;

	/**
	 * @return the acqOrder
	 */
	public String getAcqOrder() {
		return acqOrder;
	}

	/**
	 * @return the apnType
	 */
	public ApnType getApnType() {
		return apnType;
	}
	
	

	/**
	 * @return the collectAverageSimInfo
	 */
	public OptUseHardInfo getCollectAverageSimInfo() {
		// Both OptUseHardInfo fields (orders 19 and 20) are object values written BASE64-encoded,
		// and both appeared with version 6.
		return collectAverageSimInfo;
	}

	/**
	 * @return the costTime
	 */
	public Long getCostTime() {
		return costTime;
	}

	/**
	 * @return the ehplmn
	 */
	public String getEhplmn() {
		// ehplmn, fplmn and plmnInfo are all BASE64-encoded at orders 6, 7 and 10, so list formats
		// with separators survive the log line.
		return ehplmn;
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
		// Default ENABLE_VSIM; it is the sub-name of this key action (actionType 1), with
		// simCardType as its sub-description.
		return eventType;
	}

	/**
	 * @return the fplmn
	 */
	public String getFplmn() {
		return fplmn;
	}

	/**
	 * @return the imsi
	 */
	public String getImsi() {
		// Encoded with WB at order 4 using encodeArgsOrder 5, which is wbRand; the two must be set
		// together for the IMSI to be written in encoded form.
		return imsi;
	}

	/**
	 * @return the isOptPlmn
	 */
	public BooleanResponse getIsOptPlmn() {
		// Added in version 6 and translated through MAPPING; null for records of earlier versions.
		return isOptPlmn;
	}

	/**
	 * @return the mcc
	 */
	public String getMcc() {
		return mcc;
	}

	

	/**
	 * @return the optUseHardInfo
	 */
	public OptUseHardInfo getOptUseHardInfo() {
		return optUseHardInfo;
	}

	/**
	 * @return the plmnInfo
	 */
	public String getPlmnInfo() {
		return plmnInfo;
	}

	/**
	 * @return the reason
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return the result
	 */
	public Integer getResult() {
		// Failure reason code for enabling; boxed so a successful or unknown outcome can be left
		// null instead of logging 0.
		return result;
	}

	/**
	 * @return the simCardType
	 */
	public SimCardType getSimCardType() {
		return simCardType;
	}

	/**
	 * @return the slaveSimType
	 */
	public Integer getSlaveSimType() {
		// Per its annotation 0 means single-country and 1 multi-country; added in version 5, so
		// older records leave it null.
		return slaveSimType;
	}

	/**
	 * @return the vsimMode
	 */
	public VSimMode getVsimMode() {
		return vsimMode;
	}

	/**
	 * @return the wbRand
	 */
	public String getWbRand() {
		// Order 5, untranslated; it serves as the encoding argument for imsi.
		return wbRand;
	}

	/**
	 * @param acqOrder the acqOrder to set
	 */
	public void setAcqOrder(String acqOrder) {
		this.acqOrder = acqOrder;
	}

	/**
	 * @param apnType the apnType to set
	 */
	public void setApnType(ApnType apnType) {
		this.apnType = apnType;
	}

	/**
	 * @param collectAverageSimInfo the collectAverageSimInfo to set
	 */
	public void setCollectAverageSimInfo(OptUseHardInfo collectAverageSimInfo) {
		this.collectAverageSimInfo = collectAverageSimInfo;
	}


	/**
	 * @param costTime the costTime to set
	 */
	public void setCostTime(Long costTime) {
		this.costTime = costTime;
	}

	/**
	 * @param ehplmn the ehplmn to set
	 */
	public void setEhplmn(String ehplmn) {
		this.ehplmn = ehplmn;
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
	 * @param fplmn the fplmn to set
	 */
	public void setFplmn(String fplmn) {
		this.fplmn = fplmn;
	}

	/**
	 * @param imsi the imsi to set
	 */
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	/**
	 * @param isOptPlmn the isOptPlmn to set
	 */
	public void setIsOptPlmn(BooleanResponse isOptPlmn) {
		this.isOptPlmn = isOptPlmn;
	}

	/**
	 * @param mcc the mcc to set
	 */
	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	/**
	 * @param optUseHardInfo the optUseHardInfo to set
	 */
	public void setOptUseHardInfo(OptUseHardInfo optUseHardInfo) {
		this.optUseHardInfo = optUseHardInfo;
	}

	/**
	 * @param plmnInfo the plmnInfo to set
	 */
	public void setPlmnInfo(String plmnInfo) {
		this.plmnInfo = plmnInfo;
	}

	/**
	 * @param reason the reason to set
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(Integer result) {
		this.result = result;
	}

	/**
	 * @param simCardType the simCardType to set
	 */
	public void setSimCardType(SimCardType simCardType) {
		this.simCardType = simCardType;
	}

	/**
	 * @param slaveSimType the slaveSimType to set
	 */
	public void setSlaveSimType(Integer slaveSimType) {
		this.slaveSimType = slaveSimType;
	}

	/**
	 * @param vsimMode the vsimMode to set
	 */
	public void setVsimMode(VSimMode vsimMode) {
		this.vsimMode = vsimMode;
	}

	/**
	 * @param wbRand the wbRand to set
	 */
	public void setWbRand(String wbRand) {
		this.wbRand = wbRand;
	}

	/**
	 * [简要描述]:虚拟卡模式
	 */
	public static final class VSimMode extends NameValueSimplePair {

		/**
		 * VSimMode
		 */
		private static final long serialVersionUID = 6879330172239159161L;
		
		/**
		 * 兼容模式
		 */
		public static final VSimMode DOUBLE_SIM_MODE_COMPATIBLE = new VSimMode(1, "兼容模式");
		
		/**
		 * 高速模式
		 */
		public static final VSimMode DOUBLE_SIM_MODE_FAST = new VSimMode(2, "高速模式");
		
		/**
		 * 真三卡模式
		 */
		public static final VSimMode DOUBLE_SIM_MODE_TRIPLE_CARD = new VSimMode(3, "真三卡模式");
		
		
		/**
		 * Package-private so the only modes are 1 compatible, 2 fast and 3 triple-card; codes
		 * start at 1, not 0.
		 */
		VSimMode(int type, String msg) {
			super(type, msg);
		}
	}
}
