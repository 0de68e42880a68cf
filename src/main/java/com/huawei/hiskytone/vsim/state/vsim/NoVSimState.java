/*
 * Virtual SIM state with id 18 that extends the framework State directly rather than VSimState.
 * handleEvent logs every code, acts on none and returns null, so no event moves the machine out of
 * this state through this method.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.state.StateContext;

/**
 * 无卡状态
 */
public class NoVSimState extends State<Integer> {
    private static final String stateName = "NoVSimState";

    protected NoVSimState() {
        super(stateName, 18);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "no handle event:" + code);
        return null;
    }
}
