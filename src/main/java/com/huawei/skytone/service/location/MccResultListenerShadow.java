package com.huawei.skytone.service.location;

/**
 * Shadow implementation of {@link MccResultListener}.
 */
public class MccResultListenerShadow implements MccResultListener {
}
