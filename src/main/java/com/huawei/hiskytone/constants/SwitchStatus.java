/*
 * Switch states that combine on or off with clickable or not, plus a hidden state.
 */
package com.huawei.hiskytone.constants;

/**
 * 切换vsim开关状态
 */
public enum SwitchStatus {
    ON_ENABLE, OFF_ENABLE,        // 可参与状态管理的开关，可点
    ON_DISABLE, OFF_DISABLE,      // 可参与状态管理的开关，不可点
    INVISABLE                    // 不可见，此时vsim状态不参与管理
}
