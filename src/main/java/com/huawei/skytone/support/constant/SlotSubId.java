package com.huawei.skytone.support.constant;

/**
 * 卡槽id
 */
public class SlotSubId {
}
