package com.huawei.hms.network.networkkit.api;

/**
 * 空实现占位类
 */
public class EmptyPlaceholder {}
