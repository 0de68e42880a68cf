/*
 * Defines three name-value constants for service availability; the private constructor means this
 * class builds no values other than these three.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

public class AvailableServiceResult extends NameValuePair {

	private static final long serialVersionUID = 4792605128207093209L;

	/**
	 * 有可用服务
	 */
	public static final AvailableServiceResult HAS_AVAILABLE_SERVICE = new AvailableServiceResult(
			1, "有可用服务");

	/**
	 * 没有可用服务
	 */
	public static final AvailableServiceResult NO_AVAILABLE_SERVICE = new AvailableServiceResult(
			2, "无可用服务");
	/**
	 * 网络异常
	 */
	public static final AvailableServiceResult NETWORK_ERROR = new AvailableServiceResult(
			3, "网络异常");

	private final int type;
	private final String note;

	private AvailableServiceResult(final int type, final String note) {
		this.type = type;
		this.note = note;
	}

	/**
	 * Returns the numeric code as text, so NETWORK_ERROR yields "3", while getValue returns its
	 * note.
	 */
	@Override
    public String getName() {
		return String.valueOf(this.type);
	}

	@Override
    public String getValue() {
		return this.note;
	}

}
