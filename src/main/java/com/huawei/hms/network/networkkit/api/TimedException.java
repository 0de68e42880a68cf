package com.huawei.hms.network.networkkit.api;

/**
 * 带时间戳的异常
 *
 */
public class TimedException extends Exception {

    /**
     * Transient, so after deserialization this is null and getTimestamp throws
     * NullPointerException.
     */
    private transient TimestampHolder timestampHolder;

    /**
     * 定义一个构造函数，并设置时间戳。
     *
     * @param timestamp 时间戳
     * @param message 信息
     */
    public TimedException(final long timestamp, final String message) {
        super(message);
        timestampHolder = new TimestampHolder(timestamp);
    }

    /**
     * 定义一个构造函数，并设置时间戳。
     *
     * @param timestamp 时间戳
     * @param message 信息
     * @param cause 已抛出的异常
     */
    public TimedException(long timestamp, String message, Throwable cause) {
        super(message, cause);
        timestampHolder = new TimestampHolder(timestamp);
    }

    public long getTimestamp() {
        return timestampHolder.getTimestamp();
    }
}
