package com.huawei.skytone.share.interfaces;

/**
 * 分享渠道
 *
 */
public interface ShareChannel {
}
