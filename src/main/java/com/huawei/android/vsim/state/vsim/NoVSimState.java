/*
 * Defines a public state constructed with the number 18 that extends State directly instead of
 * VSimState; its handleEvent only logs each event and returns null, and never calls setState.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.state.StateContext;

/**
 * Description: 不支持VSimState类
 * <p>
 */
public class NoVSimState extends State<Integer> {
    protected NoVSimState() {
        super("NoVSimState", 18);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("NoVSimState", "no handle event:" + event);
        return null;
    }
}
