/*
 * Names the six columns of a get-account log record, indexed 0 to 5 in declaration order, with
 * timing, result and failure reason. Values sit on the shared enum constants, so one setValue is
 * seen by every caller until reset clears it to null.
 */
package com.huawei.hiskytone.base.service.reportlog.logger.wlan;

import com.huawei.hiskytone.base.service.reportlog.logger.IRecord;

/**
 * 获取帐号记录.
 *
 */
public enum RecordGetAccount implements IRecord {
    /**
     * 请求ID(必填).
     */
    REQ_ID(0),
    /**
     * 版本号.
     */
    VERSION(1),
    /**
     * 获取帐号的开始时间(必填).
     */
    START_TIME(2),
    /**
     * 获取帐号的结果(必填).
     */
    RESULT(3),
    /**
     * 获取帐号耗时(必填).
     */
    T_GETACCOUNT(4),
    /**
     * 获取失败原因.
     */
    RESULT_STR(5);

    private int code;
    private String value;

    RecordGetAccount(int code) {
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
        // All constants share the operation name connect_getaccount.
        return "connect_getaccount";
    }
}
