package com.huawei.hms.network.networkkit.api;

/**
 * 状态码定义
 */
public class StateCodes {

    /**
     * 任何状态都满足
     */
    public static final int STATE_NONE = -1;

    /**
     * 空闲状态
     */
    public static final int STATE_IDLE = 0;

    /**
     * 活跃状态
     */
    public static final int STATE_ACTIVE = 1;
}
