/*
 * Namespace class for strategy-module constants. Its only member is a public no-argument
 * constructor.
 */
package com.huawei.skytone.model.constant;

/**
 * 策略模块接口交互常量
 */
public class StrategyConstant {
    public StrategyConstant() {
    }
}
