package com.huawei.skytone.share.interfaces;

/**
 * 分享平台的回调接口
 *
 */
public interface OnShareListener {
	/**
	 * 分享结果返回
	 *
	 * @param platformId 平台
	 * @param resultCode 分享结果码
	 */
	void onShareResult(int platformId, int resultCode);
}
