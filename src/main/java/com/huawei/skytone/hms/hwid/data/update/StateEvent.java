package com.huawei.skytone.hms.hwid.data.update;

/**
 * 账号状态养成枚举
 *
 */
public enum StateEvent {
    /**
     * 初始状态
     */
    INIT,
    /**
     * 监听到登录事件，刷新缓存
     */
    RECEIVE_SIGN_INT,
    /**
     * 监听到登出事件，退出缓存
     */
    RECEIVE_SIGN_OUT,
    /**
     * 监听到头像改变事件
     */
    RECEIVE_HEAD_PIC_CHANGED,
    /**
     * 监听到昵称改变事件
     */
    RECEIVE_ACCOUNTNAME_CHANGE,

    /**
     * UI 侧手动调用刷新缓存接口
     */
    UI_CALL,

    /**
     * 服务运行前触发账号刷新
     */
    AUTO_EXE_PREPARE,

    /**
     * 登录返回unLogin，刷新缓存
     */
    LAUNCH_HWID_END,
    /**
     * 默认行为
     */
    DEFAULT,

    /**
     * 使用http客户端触发
     */
    HTTP,
    /**
     * 登录获取，or余额获取
     */
    GET_ACCESS_TOKEN,
    /**
     * 缓存更新动作
     */
    UPDATE_STATE,
    /**
     * 获取账号信息
     */
    GET_HW_ACCOUNT_CACHE,

    /** 网络状态改变 */
    NETWORK_CONNECT
}
