/*
 * Abstract callback through which a search delivers a generic result list on success, or an int
 * value on failure.
 */
package com.prinevex.wifi.hotspots.search;

import java.util.List;

public abstract class SearchCallBack {
	/**
	 * success
	 * 
	 */
	public abstract <T>void searchSuccess(List<T> results);

	/**
	 * fail
	 * 
	 */
	public abstract void searchFail(int fail);

}
