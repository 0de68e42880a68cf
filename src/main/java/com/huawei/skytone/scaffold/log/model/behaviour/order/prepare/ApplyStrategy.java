package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ApnType;

/**
 * [下发策略日志]
 */
@LogModel(isOversea = true, version = "1", type = "9", group = "order_prepare")
public class ApplyStrategy extends AppLog {


	/**
	 * Keep fixed while the serialized field layout is unchanged, or stored instances of this log
	 * will fail to deserialize.
	 */
	private static final long serialVersionUID = 2836771483874091031L;	
	
	/**
     * [事件类型]
     */
    @LogNote(translateType = TranslateType.MAPPING, version = "1", order = 1, value = "事件类型")
    private OrderPrepareType eventType = OrderPrepareType.APPLY_STRATEGY;
    
    /**
     * [策略订单号]
     */
    @LogNote(version = "1", order = 2, value = "策略订单号")
    private String orderId;
    
    /**
     * [APN类型]
     */
    @LogNote(translateType = TranslateType.MAPPING, version = "1", order = 3, value = "APN类型")
    private ApnType apnType;
    
    /**
     * [状态]
     */
    @LogNote(translateType = TranslateType.MAPPING, version = "1", order = 4, value = "状态")
    private ApnType status;
    
    /**
     * [备注]
     */
    @LogNote(encodeType = EncodeType.BASE64, version = "1", order = 5, value = "备注")
    private String remark;

	/**
	 * @return the apnType
	 */
	public ApnType getApnType() {
		return apnType;
	}

	/**
	 * @return the eventType
	 */
	public OrderPrepareType getEventType() {
		return eventType;
	}

	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return the status
	 */
	public ApnType getStatus() {
		// Status reuses ApnType rather than a dedicated status type, so it is translated through
		// the same MAPPING as apnType at order 4.
		return status;
	}

	/**
	 * @param apnType the apnType to set
	 */
	public void setApnType(ApnType apnType) {
		this.apnType = apnType;
	}

	/**
	 * @param eventType the eventType to set
	 */
	public void setEventType(OrderPrepareType eventType) {
		// Defaults to APPLY_STRATEGY; changing it makes the record read as a different event under
		// model type 9.
		this.eventType = eventType;
	}

	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		// The remark is written BASE64-encoded at order 5, so free text with separators or
		// non-ASCII characters goes in unaltered.
		this.remark = remark;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(ApnType status) {
		this.status = status;
	}

}
