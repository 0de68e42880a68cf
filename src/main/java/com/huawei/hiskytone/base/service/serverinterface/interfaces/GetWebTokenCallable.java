/*
 * Runs WLANServerInterface.getWebToken as a Callable, for example on an executor, and hands back
 * its GetWebTokenRsp.
 */
package com.huawei.hiskytone.base.service.serverinterface.interfaces;

import com.huawei.hiskytone.base.service.serverinterface.interfaces.message.GetWebTokenRsp;

import java.util.concurrent.Callable;

/**
 * serverInterface must be set before call(), otherwise getWebToken throws NullPointerException.
 */
class GetWebTokenCallable implements Callable {
    WLANServerInterface serverInterface;

    public GetWebTokenRsp callGetWebToken() {
        return serverInterface.getWebToken();
    }

    /**
     * Callable is raw here, so the result is typed Object and callers must cast it to
     * GetWebTokenRsp.
     */
    public Object call() {
        return callGetWebToken();
    }
}
