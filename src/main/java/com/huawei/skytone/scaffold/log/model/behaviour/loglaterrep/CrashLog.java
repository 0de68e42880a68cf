/*
 * Holds one crash log record in the log_later_rep group. It has a settable exception type and a
 * fixed CrashType marker with value 1.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.loglaterrep;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 崩溃日志量日志
 */
@LogModel(group = "log_later_rep", isOversea = true, type = "1", version = "1")
public class CrashLog extends AppLog {
    private static final long serialVersionUID = -6330918883114435304L;

    /**
     * Built anew for each instance rather than shared as a constant. It is final with no setter,
     * so every record carries value 1 with this same label.
     */
    @LogNote(value = "评估崩溃日志量，用于后续端云做捕获日志", order = 1, translateType = TranslateType.MAPPING,
            version = "1")
    private final CrashType crashLog = new CrashType(1, "评估崩溃日志量，用于后续端云做捕获日志");

    /**
     * A free-form string that stays null until setExceptionType is called.
     */
    @LogNote(value = "异常的类型", order = 2, version = "1")
    private String exceptionType;

    /**
     * 获取值
     *
     * @return 值
     */
    public CrashType getCrashLog() {
        return crashLog;
    }

    /**
     * 获取异常的类型
     *
     * @return 异常的类型
     */
    public String getExceptionType() {
        return exceptionType;
    }

    /**
     * 设置异常的类型
     *
     * @param exceptionType 异常的类型
     */
    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    /**
     * 评估崩溃日志量，用于后续端云做捕获日志
     */
    public static final class CrashType extends NameValueSimplePair {

        /**
         * 构造函数
         *
         * @param value 值
         * @param name 名称
         */
        public CrashType(int value, String name) {
            // Unlike the pair classes in the err records, this constructor is public, so any code
            // may create CrashType values.
            super(value, name);
        }

        private static final long serialVersionUID = -2231674466705701742L;
    }
}
