/*
 * Non-instantiable holder of a single static launch method, which only writes an info log line.
 */
package com.huawei.hiskytone.controller.impl.pay;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 可用服务查询命中自动下单（到达自动执行）时拉起自动支付
 * <p>
 * 自动支付流程本身不在本工程中，这里只记录拉起。
 */
public final class AutoPayLauncher {
    private static final String TAG = "AutoPayLauncher";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private AutoPayLauncher() {
    }

    /**
     * 拉起自动支付
     */
    public static void launch() {
        Logger2.info(TAG, "launch auto pay");
    }
}
