package com.huawei.hiskytone.base.common.util;

/**
 * 序列号工具类
 */
public abstract class SeqUtils {
    /**
     * 当前序列号
     */
    private static int sequence = 1;

}
