package com.huawei.skytone.service.room;

/**
 * 预测用户cellId历史信息
 */
public class PredicationHistoryCellId {
}
