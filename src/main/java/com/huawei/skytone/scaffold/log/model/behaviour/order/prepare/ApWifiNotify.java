/*
 * Log record for an AP Wi-Fi notification event: it extends AppLog and is tagged by @LogModel with
 * type 15 in group order_prepare. It holds two annotated fields, an event type that defaults to
 * OrderPrepareType.WIFI_AP_ALERT and a NotifyState that says whether the high data-use notice was
 * shown or removed. NotifyState is a small set of constants built on NameValueSimplePair.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * [AP网络通知-日志实体]
 */
@LogModel(isOversea = true, version = "1", type = "15", group = "order_prepare")
public class ApWifiNotify extends AppLog {

	/**
	 * Fixed so that serialized instances stay compatible while the field layout is unchanged.
	 */
	private static final long serialVersionUID = 1717883929056328630L;

	/**
     * [事件类型]
     */
    @LogNote(translateType = TranslateType.MAPPING, version = "1", order = 1, value = "事件类型")
    private OrderPrepareType eventType = OrderPrepareType.WIFI_AP_ALERT;
    
    /**
     * [是否弹出流量消耗通知]
     */
    @LogNote(translateType = TranslateType.MAPPING, version = "1", order = 2, value = "是否弹出流量消耗通知")
    private NotifyState notify;
    
    /**
     * [简要描述]:是否弹出
     */
    public static final class NotifyState extends NameValueSimplePair {
        
		private static final long serialVersionUID = 6471369572156092902L;

		/**
         * [弹出提示]
         */
        public static final NotifyState SHOW      = new NotifyState(0, "弹出大流量消耗通知");
       
        /**
         * [取消通知]
         */
        public static final NotifyState CANCEL      = new NotifyState(1, "删除大流量消耗通知");

        /**
         * Package-private, so callers outside this package pick SHOW (0) or CANCEL (1) instead of
         * making new states. The code and message go straight to NameValueSimplePair.
         */
        NotifyState(int type, String msg) {
            super(type, msg);
        }
    }

	/**
	 * @return the eventType
	 */
	public OrderPrepareType getEventType() {
		return eventType;
	}

	/**
	 * @return the notify
	 */
	public NotifyState getNotify() {
		// Null until setNotify is called, because no default state is assigned.
		return notify;
	}

	/**
	 * @param eventType the eventType to set
	 */
	public void setEventType(OrderPrepareType eventType) {
		// Overwrites the WIFI_AP_ALERT default. Passing null leaves the record with no event type.
		this.eventType = eventType;
	}

	/**
	 * @param notify the notify to set
	 */
	public void setNotify(NotifyState notify) {
		this.notify = notify;
	}
	
	
}
