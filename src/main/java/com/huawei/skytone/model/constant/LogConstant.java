/*
 * Log-formatting constants grouped as nested types. Only SwitchType holds values: an enum that
 * pairs each switch outcome with a fixed integer code.
 */
package com.huawei.skytone.model.constant;

/**
 * 日志格式化数据常量定义类
 */

public class LogConstant {
    /**
     * 日志类型常量定义
     */
    public interface LogType {
    }

    /**
     * 模块标识
     */
    public interface Module {
    }

    /**
     * 事件标识
     */
    public interface Event {
    }

    /**
     * switch_cause
     */
    public interface SwitchCause {
    }

    public interface SwitchOffCause {
    }

    public enum SwitchType {
        /**
         * Each constant carries an explicit code: 0, 1 and -1. getType returns that code.
         * ordinal() would give 0, 1 and 2 instead, so log output must use getType.
         */
        SWITCH_ON(0), SWITCH_ON_SUCCESS(1), SWITCH_ON_FAIL(-1);
        private int value;

        SwitchType(int value) {
            this.value = value;
        }

        public int getType() {
            return value;
        }
    }

    /**
     * 切卡前检查的各种情况
     */
    public interface SwitchOffContent {
    }

    /**
     * 从哪里接收到的国家自动跟随事件
     */
    public interface AutoeventFrom {
    }

    public interface VSimState {
    }

    /**
     * 同步辅卡
     */
    public interface SyncSlaveCondiction {
    }

    public interface ApplyStrategyRes {
    }

    public interface EnableVsimReason {
    }
}
