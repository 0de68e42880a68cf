/*
 * Models an upgrade outcome as one of two shared pair constants: code 0 means success and code 1
 * means failure.
 */
package com.huawei.skytone.scaffold.log.model.common;

public class UpgradeResultType extends NameValueSimplePair {

	private static final long serialVersionUID = 2491143582441402123L;

	public static final UpgradeResultType SUCCESS = new UpgradeResultType(0, "Upgrade Success");
	public static final UpgradeResultType FAIL = new UpgradeResultType(1, "Upgrade Fail");

	public UpgradeResultType(int code, String value) {
		super(code, value);
	}

	/**
	 * Only 0 maps to SUCCESS. Any other code falls to FAIL, including negative codes, so
	 * getType(2) also returns FAIL.
	 */
	public static UpgradeResultType getType(int code) {
		if (code == 0) {
			return SUCCESS;
		} else {
			return FAIL;
		}
	}
}
