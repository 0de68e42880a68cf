package com.huawei.skytone.service.room;

/**
 * 无需映射的Model
 */
public class UnIncludeModel {
}
