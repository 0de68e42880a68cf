/*
 * Declares the marker type for the push questionnaire log, with one shared constant NPS_PUSH that
 * carries value 1.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicequality.push;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class PushNPSType extends NameValueSimplePair {
	private static final long serialVersionUID = 5487167585945233372L;
	
	/**问卷调研
	 */
	public static final PushNPSType NPS_PUSH = new PushNPSType(1, "问卷调研");

	/**
	 * Public, so values other than NPS_PUSH can be built; both arguments go unchanged to the
	 * parent constructor.
	 */
	public PushNPSType(int value, String name) {
		super(value, name);
	}
}
