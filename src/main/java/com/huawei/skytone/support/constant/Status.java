package com.huawei.skytone.support.constant;

/**
 * 任务状态
 */
public class Status {
}
