package com.huawei.android.vsim.interfaces.model.strategy;

/**
 * 营销策略
 */
public class Strategy {
    /**
     * 营销策略Code
     */
    private int type = 0;

    /**
     * 营销策略优先级
     */
    private int priority = 1;

    /**
     * 营销策略名
     */
    private String name = null;

    /**
     * 营销策略描述
     */
    private String description = null;

    /**
     * 营销策略过期时间
     */
    private long expireTime = -1;

}
