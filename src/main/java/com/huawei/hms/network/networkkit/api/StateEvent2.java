/*
 * Immutable event pairing a code with an on or off state. Instances are created only through the
 * of factory, which stores both values unchanged.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.IntRange;

import com.huawei.hive.schema.HiveEvent;

public class StateEvent2 extends HiveEvent {
    public static final int STATE_UNKNOWN = 999;

    public static final int STATE_OFF = 0;

    public static final int STATE_ON = 1;

    @IntRange(from = 0, to = 1)
    private final int state;

    private final int code;

    /**
     * Stores values as given, with no runtime range check.
     */
    private StateEvent2(int code, @IntRange(from = 0, to = 1) int state) {
        this.code = code;
        this.state = state;
    }

    /**
     * 实例化一个实例
     *
     * @param code  状态码
     * @param state 状态
     * @return StateEvent2的实例
     */
    public static StateEvent2 of(int code, @IntRange(from = 0, to = 1) int state) {
        return new StateEvent2(code, state);
    }

    public int getCode() {
        return code;
    }

    public int getState() {
        return state;
    }
}
