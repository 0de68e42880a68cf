package com.huawei.hiskytone.base.common.http.utils;

public abstract class HttpLog {

    public enum ELogType {
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    public interface LogListener {
    }

    /**
     * The private constructor and the abstract modifier together stop any instance.
     */
    private HttpLog() {
    }
}
