/*
 * Log-model name/value pair for a reminder style; the package-private constructor means only this
 * package can define further constants beside UNKNOWN (value 0).
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 提醒样式
 */
public class NotifyStyle extends NameValueSimplePair {
    private static final long serialVersionUID = -3205417734180694582L;

    public static final NotifyStyle UNKNOWN = new NotifyStyle(0, "未知");//pragma:enum

    NotifyStyle(int value, String name) {
        super(value, name);
    }
}
