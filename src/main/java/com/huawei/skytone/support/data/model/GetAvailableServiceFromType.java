/*
 * Names the situations that can start a check for which service may be enabled, each paired with a
 * fixed int code that getValue reads back.
 */
package com.huawei.skytone.support.data.model;

/**
 * 获取可开启业务的来源的类型
 */
public enum GetAvailableServiceFromType {
	/**
	 * 默认,无特殊场景
	 */
	FROM_TYPE_DEFAULT(0),

	/**
	 * 入境服务适配
	 */
	FROM_TYPE_ARRIVAL_SERVICE_ADAPTER(1),

	/**
	 * 续期后查询
	 */
	FROM_TYPE_AFTER_RENEWAL(2),

	/**
	 * 在体验期的续期中查询
	 */
	FROM_TYPE_EXPERIENCE_RENEWAL(3),

	/**
	 * 智能场景
	 */
	FROM_TYPE_INTELLIGENT(4),

	/**
	 * 新用户
	 */
	FROM_TYPE_NEW_USER(5),

	/**
	 * 常驻用户
	 */
	FROM_TYPE_RESIDENT(6),

	/**
	 * 激活时执行业务
	 */
	FROM_TYPE_ACTIVATE(7),

	/**
	 * 从OOBE激活时执行业务
	 */
	FROM_TYPE_ACTIVATE_BY_OOBE(8),

	/**
	 * 续期中
	 */
	FROM_TYPE_DURING_RENEWAL(9),

	/**
	 * 周期操作
	 */
	FROM_TYPE_CYCLE(10),

	/**
	 * 语言切换后
	 */
	FROM_TYPE_LANG_CHANGED(11),
	/**
	 * 订单信息变更
	 */
	FROM_TYPE_ORDER_CHANGED(12),

	/**
	 * 入境执行中
	 */
	FROM_TYPE_ARRIVAL_EXECUTE(13),

	/**
	 * 自动执行结束
	 */
	FROM_TYPE_AUTO_EXECUTE_END(14),

	/**
	 * 登录
	 */
	FROM_TYPE_SIGN_IN(15),

	/**
	 * 登出
	 */
	FROM_TYPE_SIGN_OUT(16),

	/**
	 * ST无效
	 */
	FROM_TYPE_ST_INVALID(17),

	/**
	 * 网络已连接
	 */
	FROM_TYPE_NETWORK_CONNECTED(18),

	/**
	 * AIDL触发业务判断
	 */
	FROM_TYPE_AIDL_CALL_DEFAULT(19),
	/**
	 * AIDL进入发票
	 */
	FROM_TYPE_AIDL_INVOICE_DETAIL(20),
	/**
	 * AIDL进入优惠券
	 */
	FROM_TYPE_AIDL_QUERY_COUPON_LIST(21),
	/**
	 * AIDL购买行为触发
	 */
	FROM_TYPE_AIDL_PURCHASE_CLICK(22),

	/**
	 * AIDL进入网络质量页
	 */
	FROM_TYPE_AIDL_NETWORK_QUALITY_PAGE(23),

	/**
	 * 智能卡
	 */
	FROM_TYPE_INTELLICARD(24),

	/**
	 * 新优惠券开通自动单
	 */
	FROM_TYPE_NEW_COUPON_NEW_AUTO_ORDER(26),

	/**
	 * 入境执行变更
	 */
	FROM_TYPE_ARRIVAL_EXECUTE_CHANGED(27),

	/**
	 * AIDL从通知初始化
	 */
	FROM_TYPE_AIDL_INIT_FORM_NOTIFY(28),

	/**
	 * AIDL取消订单
	 */
	FROM_TYPE_AIDL_CANCEL_ORDER(29),
	/**
	 * 订单已经过期
	 */
	FROM_TYPE_ORDER_EXPIRED(30),

	/**
	 * 用户订单正在使用中
	 */
	FROM_TYPE_ORDER_OCCUPIED(31),

	/**
	 *  用户订单或券已失效
	 */
	FROM_TYPE_INVALID_ORDER_OR_COUPON(32),
	/**
	 * aidl服务端新增事件
	 */
	FROM_TYPE_AIDL_FROM_SERVER_EVENTS(1000);

	/**
	 * 类型值
	 */
	private final int value;

	/**
	 * Codes are set explicitly and skip numbers: 25 is not assigned and the last constant is 1000,
	 * so ordinal() differs from the code. For example, FROM_TYPE_NEW_COUPON_NEW_AUTO_ORDER has
	 * ordinal 25 but value 26, and FROM_TYPE_AIDL_FROM_SERVER_EVENTS has ordinal 32 but value
	 * 1000.
	 */
	GetAvailableServiceFromType(int value) {
		this.value = value;
	}

	/**
	 * Use this code, not ordinal() or name(), wherever the source type is stored or compared as a
	 * number.
	 */
	public int getValue() {
		return value;
	}
}
