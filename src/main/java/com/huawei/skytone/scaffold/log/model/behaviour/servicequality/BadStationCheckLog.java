/*
 * Describes one UMTS bad-station check result as a service-quality log entry: a fixed check-type
 * marker, the outcome of the check, three timestamps and a result string. The values in the log
 * annotations (group "service_quality", type "4") match the marker's value 4, and the marker is
 * final with no setter, so it cannot drift from the model type. Callers fill the other five fields
 * through setters, and the getters only read them back. No field is checked, so any of them may
 * stay null until it is set.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicequality;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * UMTS 坏基站结果类
 *
 */
@LogModel(group = "service_quality", type = "4", version = "1")
public class BadStationCheckLog extends AppLog {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 798144113283990753L;
    /**
     * Every instance holds the same shared constant (value 4, name "UMTS坏基站检测"), so this field
     * never varies between entries.
     */
    @LogNote(order = 1, value = "UMTS坏基站检测", translateType = TranslateType.MAPPING, version = "1")
    private final BadStationCheckType stationCheckType = BadStationCheckType.BAD_STATION_CHECK_TYPE;
    /**
     * Stays null until setType is called; the shown outcome constants are 101 success, 102 failure
     * and 103 no longer camped on the network.
     */
    @LogNote(order = 2, value = "基站检测情况", translateType = TranslateType.MAPPING, version = "1")
    private CheckType type;
    /**
     * Boxed Long rather than long, so an unset time reads as null instead of being mistaken for
     * epoch 0.
     */
    @LogNote(order = 3, value = "进入UMTS网络时间点", translateType = TranslateType.TIMESTAMP, version = "1")
    private Long enterTime;
    @LogNote(order = 4, value = "退出UMTS网络时间点", translateType = TranslateType.TIMESTAMP, version = "1")
    private Long exitTime;
    @LogNote(order = 5, value = "最近重置时间", translateType = TranslateType.TIMESTAMP, version = "1")
    private Long resetTime;
    /**
     * Stored exactly as given; the annotation marks it for BASE64 encoding, and the setter does no
     * encoding itself.
     */
    @LogNote(order = 6, value = "探通结果记录", encodeType = EncodeType.BASE64, version = "1")
    private String result;

    /**
     * UMTS坏基站检测类型
     */
    public static class BadStationCheckType extends NameValueSimplePair {
        /**
         * 序列号
         */
        private static final long serialVersionUID = 4606022299910490193L;

        /**
         * UMTS坏基站检测
         */
        public static final BadStationCheckType BAD_STATION_CHECK_TYPE = new BadStationCheckType(
                4, "UMTS坏基站检测");

        /**
         * Constructor
         *
         * @param value {@link Integer}
         * @param name  {@link String}
         */
        public BadStationCheckType(int value, String name) {
            // Passes value and name straight to NameValueSimplePair; nothing is checked here.
            super(value, name);
        }
    }

    /**
     * 基站检测情况
     */
    public static class CheckType extends NameValueSimplePair {
        /**
         * The constructor is public, so codes outside 101–103 can be built as well; nothing limits
         * type to the three constants below.
         */
        public CheckType(int i, String s) {
            super(i, s);
        }

        /**
         * 序列号
         */
        private static final long serialVersionUID = -7959603790710546395L;

        /**
         * 探通成功
         */
        public static final CheckType CHECK_SUCCESS = new CheckType(101, "探通成功");

        /**
         * 探通失败
         */
        public static final CheckType CHECK_FAILED = new CheckType(102, "探通失败");

        /**
         * 不再驻网
         */
        public static final CheckType CHECK_OUT = new CheckType(103, "不再驻网");

    }

    public BadStationCheckType getStationCheckType() {
        return stationCheckType;
    }

    public CheckType getType() {
        return type;
    }

    public Long getEnterTime() {
        return enterTime;
    }

    public Long getExitTime() {
        return exitTime;
    }

    public Long getResetTime() {
        return resetTime;
    }

    public String getResult() {
        return result;
    }

    /**
     * Accepts null and any CheckType instance, not only the predefined constants.
     */
    public void setType(CheckType type) {
        this.type = type;
    }

    public void setEnterTime(Long enterTime) {
        this.enterTime = enterTime;
    }

    public void setExitTime(Long exitTime) {
        this.exitTime = exitTime;
    }

    public void setResetTime(Long resetTime) {
        this.resetTime = resetTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
