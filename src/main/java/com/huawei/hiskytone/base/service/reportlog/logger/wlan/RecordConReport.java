/*
 * Names the six columns of a connection-report log record, covering start time, total duration,
 * result and whether the app was notified. Indexes run 0 to 5 in declaration order. Each value is
 * stored on the shared enum constant, so it stays visible to all users until reset clears it to
 * null.
 */
package com.huawei.hiskytone.base.service.reportlog.logger.wlan;

import com.huawei.hiskytone.base.service.reportlog.logger.IRecord;

/**
 * 无线连接耗时数据记录.
 *
 */
public enum RecordConReport implements IRecord {
    /**
     * 请求ID(必填).
     */
    REQ_ID(0),
    /**
     * 版本号(必填).
     */
    VERSION(1),
    /**
     * 连接到无线网络开始时间(必填).
     */
    START_TIME(2),
    /**
     * 从发起无线连接到最终连接结果耗时(必填).
     */
    DURATION(3),
    /**
     * 连接结果(必填).
     */
    RESULT(4),
    /**
     * 是否已经通知给应用(必填).
     */
    NOTIFIED(5);

    private int code;
    private String value;

    RecordConReport(int code) {
        this.code = code;
    }

    @Override
    public void setValue(String value) {
        storeValue(value);
    }

    private void storeValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public int getIndex() {
        return code;
    }

    @Override
    public void reset() {
        value = null;
    }

    @Override
    public String getOperName() {
        // Every constant reports connect_report, which ties all six columns to one record.
        return "connect_report";
    }
}
