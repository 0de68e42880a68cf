package com.huawei.skytone.share.interfaces;

/**
 * 分享状态
 *
 */
public interface ShareStatus {
}
