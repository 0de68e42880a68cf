/*
 * Consecutive state identifiers for the protocol flow, from INIT = 0 up to FINISH = 4.
 */
package com.huawei.hiskytone.logic.protocol.state;

interface StateIds {
    // 初始化
    public static final int INIT = 0;
    // 协议更新弹窗
    public static final int DIALOG = INIT + 1;
    // 协议版本上报
    public static final int RECORD = DIALOG + 1;
    // 版本和弹窗上报
    public static final int REPORT = RECORD + 1;
    // 结束
    public static final int FINISH = REPORT + 1;
}
