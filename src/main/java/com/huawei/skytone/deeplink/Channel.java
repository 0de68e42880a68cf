package com.huawei.skytone.deeplink;

/**
 * The marketing channel.
 */
public interface Channel {
}
