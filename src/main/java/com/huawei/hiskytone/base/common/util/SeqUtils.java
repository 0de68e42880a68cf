package com.huawei.hiskytone.base.common.util;

/**
 * 序列号工具类
 */
public abstract class SeqUtils {
    /**
     * 当前序列号
     */
    private static int sequence = 1;

    /**
     * The next sequence number, as the id of one request.
     */
    public static synchronized String getSeq() {
        return String.valueOf(sequence++);
    }

    public static String generateSeq() {
        return getSeq();
    }
}
