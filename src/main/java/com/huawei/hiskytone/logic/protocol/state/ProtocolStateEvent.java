package com.huawei.hiskytone.logic.protocol.state;

/**
 * Events that drive ProtocolStateMachine; each state reacts only to the events its handleEvent7
 * switches on and ignores the rest.
 */
public enum ProtocolStateEvent {
    // 初始化
    INIT,
    // 网络连接
    NETWORK_CONNECTED,
    //网络断开
    NETWORK_DISCONNECTED,
    // 创建主界面
    CREATE_MAIN_ACTIVITY,
    // 协议版本变化
    PROTOCOL_UPDATED,
    // 协议没有变化
    PROTOCOL_NO_UPDATED,
    // 本地已签署
    PROTOCOL_LOCAL_AGREED,
    // 用户同意
    PROTOCOL_AGREED,
    // 用户不同意
    PROTOCOL_DISAGREED,
    // 版本上报成功
    RECORD_SUCCEEDED,
    //版本上报失败
    RECORD_FAILED,
    REPORTED_SUCCEEDED,
    REPORTED_FAILED,
    // 帐号登录
    ACCOUNT_LOGIN,
    DLG_EXIT,
    // 弹出协议更新弹窗
    DLG_SHOW,
    CHILD_GROW_UP
}
