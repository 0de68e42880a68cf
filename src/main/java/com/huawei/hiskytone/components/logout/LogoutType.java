/*
 * Logout modes, each holding an int of flag bits that LogoutTool tests with hasFlag(); for
 * example, 15 sets bits 1, 2, 4 and 8, and 12 sets 4 and 8.
 */
package com.huawei.hiskytone.components.logout;

/**
 * 注销设置类型。
 */
public enum LogoutType {
    LOGOUT_IMEDIATELY(3),

    LOGOUT_WAIT_CLOSESERVICE(15),

    LOGOUT_JUST_CLOSESERVICE(12),

    LOGOUT_JUST_CLOSEWLANSERVICE(4),

    LOGOUT_JUST_CLOSEWLANSERVICE_EXIT(7);

    /**
     * 定义内部值，记录当前的模式
     */
    private int innerValue = 0;

    LogoutType(int value) {
        innerValue = value;
    }

    /**
     * 获取LogoutType退出逻辑的值
     *
     * @return LogoutType通过叠加flag得到的值
     */
    int value() {
        return innerValue;
    }

    static class SubType {
    }
}
