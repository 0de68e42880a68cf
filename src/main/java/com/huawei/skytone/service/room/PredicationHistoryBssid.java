package com.huawei.skytone.service.room;

/**
 * 预测用户BSSID历史信息
 */
public class PredicationHistoryBssid {
}
