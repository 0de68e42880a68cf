/*
 * Names the seven columns of a connect-prepare log record, from request id to failure reason. Each
 * constant's index equals its declaration position, 0 to 6. The string value lives on the constant
 * itself, and enum constants are single shared instances, so a value set here stays visible to
 * every caller until reset sets it back to null.
 */
package com.huawei.hiskytone.base.service.reportlog.logger.wlan;

import com.huawei.hiskytone.base.service.reportlog.logger.IRecord;

/**
 * 连接准备记录.
 *
 */
public enum RecordConPrepare implements IRecord {
    /**
     * 请求ID(必填).
     */
    REQ_ID(0),
    /**
     * 版本号.
     */
    VERSION(1),
    /**
     * 准备无线连接开始时间(必填).
     */
    START_TIME(2),
    /**
     * 准备无线连接结果(必填).
     */
    RESULT(3),
    /**
     * 检查网络耗时.
     */
    T_CHKNET(4),
    /**
     * 检查手机耗时.
     */
    T_CHKPHONE(5),
    /**
     * 失败原因.
     */
    RESULT_STR(6);

    private int code;
    private String value;

    RecordConPrepare(int code) {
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
        // The same operation name is returned for every constant, so all seven columns belong to
        // one record type.
        return "connect_prepare";
    }
}
