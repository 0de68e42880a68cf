/*
 * Log record for executing an order: it extends AppLog and is tagged by @LogModel with type 12 in
 * group order_prepare. Its fields are an event type defaulting to OrderPrepareType.EXECUTE_ORDER,
 * a CouponType for the kind of usable service, a coupon id string annotated with BASE64 encoding,
 * the server return value and a remark. Unlike the NameValueSimplePair-based types beside it,
 * CouponType extends NameValuePair. It stores its own int code and note, and exposes them through
 * overridden getName and getValue.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

/**
 * [执行订单日志]
 */
@LogModel(isOversea = true, version = "1", type = "12", group = "order_prepare")
public class ExecuteOrder extends AppLog {

	/**
	 * ExecuteOrder
	 */
	private static final long serialVersionUID = 4772138877588190434L;
	
	/**
     * [事件类型]
     */
    @LogNote(translateType = TranslateType.MAPPING, version = "1", order = 1, value = "事件类型")
    private OrderPrepareType eventType = OrderPrepareType.EXECUTE_ORDER;
    
    /**
     * [可用服务包含订单或券类型]
     */
    @LogNote(translateType = TranslateType.MAPPING, version = "1", order = 2, value = "可用服务包含订单或券类型")
    private CouponType couponType;
    
    /**
     * [couponID值的base64编码后的值]
     */
    @LogNote(encodeType = EncodeType.BASE64, version = "1", order = 3, value = "couponID值的base64编码后的值")
    private String couponidBased64;

    /**
     * [服务器返回值]
     */
    @LogNote(version = "1", order = 4, value = "服务器返回值")
    private int res;
    
    /**
     * [备注]
     */
    @LogNote(encodeType = EncodeType.BASE64, version = "1", order = 5, value = "备注")
    private String remark;
    
    /**
     * [订单或券类型]
     */
    public static final class CouponType extends NameValuePair {

		/**
		 * CouponType
		 */
		private static final long serialVersionUID = 5446708110116787204L;
		
		/**
         * [自动执行的订单或流量券]
         */
        public static final CouponType COUPON_TYPE_AUTO_DATA      = new CouponType(1, "自动执行的订单或流量券");
        
        /**
         * [有手动执行的流量券]
         */
        public static final CouponType COUPON_TYPE_HAND_COUPON      = new CouponType(2, "有手动执行的流量券");
        
        /**
         * [有手动执行的预定订单]
         */
        public static final CouponType COUPON_TYPE_HAND_ORDER      = new CouponType(3, "有手动执行的预定订单");
        
        /**
         * The numeric code is kept as an int and turned into text only when getName is called.
         */
        private final int type;
        private final String note;

        /**
         * Package-private; the three constants use codes 1, 2 and 3, and nothing here checks that
         * a new code is distinct from these.
         */
        CouponType(int type, String note) {
            this.type = type;
            this.note = note;
        }
		@Override
		public String getName() {
			// Returns the code as a decimal string. For example, COUPON_TYPE_HAND_ORDER gives "3"
			// and COUPON_TYPE_AUTO_DATA gives "1".
			return String.valueOf(type);
		}

		@Override
		public String getValue() {
			// Returns the descriptive note given to the constructor unchanged.
			return note;
		}
    }

	/**
	 * @return the couponType
	 */
	public CouponType getCouponType() {
		// Null unless setCouponType has been called, since the field has no default.
		return couponType;
	}

	/**
	 * @return the couponidBased64
	 */
	public String getCouponidBased64() {
		return couponidBased64;
	}

	/**
	 * @return the eventType
	 */
	public OrderPrepareType getEventType() {
		return eventType;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return the res
	 */
	public int getRes() {
		// res is a primitive int, so a record whose server value was never set reads as 0 rather
		// than null.
		return res;
	}

	/**
	 * @param couponType the couponType to set
	 */
	public void setCouponType(CouponType couponType) {
		this.couponType = couponType;
	}

	/**
	 * @param couponidBased64 the couponidBased64 to set
	 */
	public void setCouponidBased64(String couponidBased64) {
		this.couponidBased64 = couponidBased64;
	}

	/**
	 * @param eventType the eventType to set
	 */
	public void setEventType(OrderPrepareType eventType) {
		// Replaces the EXECUTE_ORDER default assigned at construction.
		this.eventType = eventType;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param res the res to set
	 */
	public void setRes(int res) {
		this.res = res;
	}
}
