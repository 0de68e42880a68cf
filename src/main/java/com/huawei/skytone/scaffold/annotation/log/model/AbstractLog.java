/*
 * Serializable base for log models; every concrete subclass must render itself as one string
 * through toLogString.
 */
package com.huawei.skytone.scaffold.annotation.log.model;

import java.io.Serializable;

/**
 * AbstractLog
 */
public abstract class AbstractLog implements Serializable {
    private static final long serialVersionUID = -2908316216327144736L;

    /**
     * 所有日志都要输出为字符串的格式
     *
     * @return String
     */
    public abstract String toLogString();
}
