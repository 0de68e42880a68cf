/*
 * Log record for network changes: it extends AppLog and is tagged by @LogModel with type 13,
 * actionType 2, in group order_prepare. It carries an event type defaulting to
 * OrderPrepareType.NET_CHANGED_STATUS, marked as the key-action sub-name. It also carries one
 * string listing the network changes, marked as the key-action sub-description.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * [网络变化日志]
 */
@LogModel(isOversea = true, version = "1", type = "13",actionType = 2, group = "order_prepare")
public class NetChangedStatus extends AppLog {

	private static final long serialVersionUID = 4058737521383535770L;
	
	/**
     * [事件类型]
     */
    @LogNote(translateType = TranslateType.MAPPING, isKeyActionSubName = true, version = "1", order = 1, value = "事件类型")
    private OrderPrepareType eventType = OrderPrepareType.NET_CHANGED_STATUS;
    
    /**
     * [网络变化列表]
     */
    @LogNote(isKeyActionSubDes = true, version = "1", order = 2, value = "网络变化列表")
    private String netChangedStatus;

	/**
	 * @return the eventType
	 */
	public OrderPrepareType getEventType() {
		return eventType;
	}

	/**
	 * @return the netChangedStatus
	 */
	public String getNetChangedStatus() {
		return netChangedStatus;
	}

	/**
	 * @param eventType the eventType to set
	 */
	public void setEventType(OrderPrepareType eventType) {
		this.eventType = eventType;
	}

	/**
	 * @param netChangedStatus the netChangedStatus to set
	 */
	public void setNetChangedStatus(String netChangedStatus) {
		// Stored as given. The layout of the change list is decided by the caller and is not
		// checked here.
		this.netChangedStatus = netChangedStatus;
	}

}
