/*
 * Defines two logout modes, each holding a bit mask read through value(). 0x3 is ONE|TWO (binary
 * 0011), and 0x0B adds EIGHT (binary 1011), so both modes share the low two bits.
 */
package com.huawei.hiskytone.controller.impl.logout;

/**
 * 注销类型。
 *
 */
public enum LogoutType {
    /**
     * 立即注销。
     */
    LOGOUT_IMEDIATELY(0x3),
    /**
     * 等待关闭服务后注销。
     */
    LOGOUT_WAIT_CLOSESERVICE(0x0B);

    /**
     * LogoutType中int类型枚举值相应的二进制表示形式满足Mask特性，
     * 为了避免不必要的误解，所以都以16进制表示方式表达。
     */
    static class Flags {
        static final int ONE = 1;

        static final int TWO = 2;

        static final int EIGHT = 8;

        static final int SIXTEEN = 16;
    }

    private final int innerValue;

    LogoutType(int logoutType) {
        this.innerValue = logoutType;
    }

    int value() {
        return this.innerValue;
    }
}
