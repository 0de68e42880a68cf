package com.huawei.skytone.http.link.schema;

/**
 * RequestType
 */
public enum RequestType {
	/**
	 * get request
	 */
	GET,
	/**
	 * post request
	 */
	POST;
}
