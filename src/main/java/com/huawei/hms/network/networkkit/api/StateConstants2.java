package com.huawei.hms.network.networkkit.api;

/**
 * 描述状态分类类型
 *
 */
public interface StateConstants2 {
    /**
     * 状态0
     */
    int STATE_ZERO = 0;
    /**
     * 状态1
     */
    int STATE_ONE = 1;

    /**
     * 状态2
     */
    int STATE_TWO = 2;
    /**
     * 状态3
     */
    int STATE_THREE = 3;
}
