/*
 * Names the 22 columns of a log record for connecting to one SSID, or one SSID plus BSS, with
 * location, signal strength and the times for the AP connection, auth lookup and authentication.
 * Each constant's index equals its declaration position, 0 to 21, and getOperName returns
 * connect_ssid for all of them. Values are held on the constants, which are single shared
 * instances, so a value set for one attempt stays visible everywhere until reset sets it to null.
 */
package com.huawei.hiskytone.base.service.reportlog.logger.wlan;

import com.huawei.hiskytone.base.service.reportlog.logger.IRecord;

/**
 * 单个SSID/BSS的连接日志.
 *
 */
public enum RecordConSsid implements IRecord {
    /**
     * 请求ID(必填).
     */
    REQ_ID(0),
    /**
     * 版本号(必填).
     */
    VERSION(1),
    /**
     * 单SSID或单SSID+BSS的无线认证开始时间(必填).
     */
    START_TIME(2),
    /**
     * 服务号(必填).
     */
    SN(3),
    /**
     * 位置区域码(必填).
     */
    AREA(4),
    /**
     * Wifi连接的bssID.
     */
    BSSID(5),
    /**
     * wifi名.
     */
    SSID(6),
    /**
     * bssid信号强度.
     */
    RSSI(7),
    /**
     * 经度.
     */
    LNG(8),
    /**
     * 纬度.
     */
    LAT(9),
    /**
     * 排序.
     */
    RANK(10),
    /**
     * 是否偏选.
     */
    PREFER(11),
    /**
     * sdk版本号.
     */
    SDKVER(12),
    /**
     * 连接结果(必填).
     */
    RESULT(13),
    /**
     * 连接上AP无线耗时.
     */
    T_CONNAP(14),
    /**
     * 获取认证方式耗时.
     */
    T_GETAUTH(15),
    /**
     * 认证耗时.
     */
    T_AUTH(16),
    /**
     * AC名称.
     */
    ACNAME(17),
    /**
     * 认证过程.
     */
    AUTHPROC(18),
    /**
     * 失败原因.
     */
    RESULT_STR(19),
    /**
     * 额外信息.
     */
    EXTENT(20),
    /**
     * 推荐的认证id.
     */
    RECOMMEND_AUTHID(21);

    private int code;
    private String value;

    /**
     * The code is fixed when the constant is built; setValue and reset change only the value.
     */
    RecordConSsid(int code) {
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
        return "connect_ssid";
    }
}
