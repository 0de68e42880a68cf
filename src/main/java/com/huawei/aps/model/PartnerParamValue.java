/*
 * A package-private partner id with one name/value pair, filled by Gson from the matching JSON
 * keys, with no accessors.
 */
package com.huawei.aps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class PartnerParamValue implements Serializable {
	private static final long serialVersionUID = -5221097744469295684L;
	@SerializedName("partnerId")
	private String partnerId;
	@SerializedName("name")
	private String name;
	@SerializedName("value")
	private String value;

}
