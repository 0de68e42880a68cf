/*
 * Sends the web-token request to the server. A single instance, created when the class loads,
 * builds a TimerThreadExecutor on one class-wide timer. getWebToken fills a ServerReqBean with a
 * fresh GetWebToneReq payload and marks it for the API server, login and the secure flag. It then
 * hands the bean to ServerReqMgr, whose sendRequest returns the reply as a GetWebTokenRsp.
 */
package com.huawei.hiskytone.base.service.serverinterface.interfaces;

import com.huawei.hiskytone.base.service.serverinterface.interfaces.message.GetWebTokenRsp;
import com.huawei.hiskytone.base.service.serverinterface.interfaces.message.bean.GetWebToneReq;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.concurrent.TimerThreadExecutor;

import java.util.Timer;

public final class WLANServerInterface {
    /**
     * Must stay declared above instance: static fields initialise in order, so the constructor
     * would otherwise pass a null timer.
     */
    private static final Timer shareTimer = new Timer("wlan-server-share-timer");
    private static final WLANServerInterface instance = new WLANServerInterface();
    private final TimerThreadExecutor executor;
    public static WLANServerInterface getInstance()
    {
        return instance;
    }
    private WLANServerInterface()
    {
        executor = new TimerThreadExecutor(3, 3, shareTimer, "wlan-server");
    }
    /**
     * Runs synchronously on the calling thread; GetWebTokenCallable wraps it as a Callable for
     * async use.
     */
    public GetWebTokenRsp getWebToken(){
        ServerReqBean reqBean = new ServerReqBean("getWebTokenReq", "getWebToken",new GetWebToneReq());
        //是否请求安全服务
        reqBean.setServerType(EServerType.SERVER_TYPE_APISERVER);
        reqBean.setNeedLogin(true);
        // Same value as the ServerReqBean default of 999, written out here.
        reqBean.setRetryCount(999);
        reqBean.setSecure(true);
        return ServerReqMgr.getInstance().sendRequest(reqBean, GetWebTokenRsp.class);
    }
}
