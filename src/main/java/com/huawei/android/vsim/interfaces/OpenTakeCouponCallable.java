/*
 * Callable that runs ServerInterface.getOpenTakeCoupon when invoked; its serverInterface field
 * must be assigned before call, or the call throws NullPointerException.
 */
package com.huawei.android.vsim.interfaces;

import com.huawei.android.vsim.interfaces.message.OpenTakeCouponRsp;

import java.util.concurrent.Callable;

class OpenTakeCouponCallable implements Callable<OpenTakeCouponRsp> {
    ServerInterface serverInterface;

    public OpenTakeCouponCallable() {
    }

    @Override
    public OpenTakeCouponRsp call() throws Exception {
        return openTakeCoupon();
    }

    public OpenTakeCouponRsp openTakeCoupon() throws Exception {
        return serverInterface.getOpenTakeCoupon();
    }
}
