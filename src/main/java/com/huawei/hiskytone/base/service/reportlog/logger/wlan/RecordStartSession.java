/*
 * Names the eight columns of a start-session log record, indexed 0 to 7 in declaration order,
 * including the SSID, account id and session time. A value is stored on its shared enum constant,
 * so it remains visible to all code until reset sets it to null.
 */
package com.huawei.hiskytone.base.service.reportlog.logger.wlan;

import com.huawei.hiskytone.base.service.reportlog.logger.IRecord;

/**
 * 开启会话记录.
 *
 */
public enum RecordStartSession implements IRecord {
    /**
     * 请求ID(必填).
     */
    REQ_ID(0),
    /**
     * 版本号.
     */
    VERSION(1),
    /**
     * 开启会话开始时间(必填).
     */
    START_TIME(2),
    /**
     * 开启会话结果.
     */
    RESULT(3),
    /**
     * wifi名.
     */
    SSID(4),
    /**
     * 帐号ID.
     */
    WID(5),
    /**
     * 本次开启会话耗时(必填).
     */
    T_STARTSESSION(6),
    /**
     * 失败原因.
     */
    RESULT_STR(7);

    private int code;
    private String value;

    RecordStartSession(int code) {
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
        // The single operation name connect_startsession is returned by every constant of this
        // record.
        return "connect_startsession";
    }
}
