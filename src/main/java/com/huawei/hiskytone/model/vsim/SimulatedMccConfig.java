/*
 * Eagerly created singleton whose two fields are volatile, so a read on any thread sees the latest
 * write; getInstance always returns the same object.
 */
package com.huawei.hiskytone.model.vsim;

/**
 * 模拟MCC配置：开启时用配置的MCC代替当前网络的MCC判断覆盖范围
 */
public final class SimulatedMccConfig {
    private static final SimulatedMccConfig INSTANCE = new SimulatedMccConfig();

    private volatile boolean enabled;

    private volatile String mcc;

    private SimulatedMccConfig() {
    }

    public static SimulatedMccConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 是否开启模拟MCC，默认关闭
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 模拟的MCC
     */
    public String getMcc() {
        return mcc;
    }
}
