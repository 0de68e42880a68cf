/*
 * Receives the outcome of a DownloadHotspots lookup: the package URL and data version, or a
 * failure code.
 */
package com.prinevex.wifi.hotspots.search;

public abstract class GetDownloadUrlCallBack {
		/**
		 * success
		 * 
		 */
		public abstract void onSuccess(String url,int dataVersion);

		/**
		 * fail
		 * 
		 */
		public abstract void onFail(int fail);
}
