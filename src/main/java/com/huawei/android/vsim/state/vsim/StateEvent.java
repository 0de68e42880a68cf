package com.huawei.android.vsim.state.vsim;

/**
 * 用于定义不同状态机的事件定义
 */
public interface StateEvent {
}
