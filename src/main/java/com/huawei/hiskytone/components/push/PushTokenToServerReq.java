/*
 * Lazily created singleton that builds a PushTokenInfo for the current account and hands it to
 * ServerReqMgr. requestPushToken returns the trace id from sendRequest, or "" without sending
 * anything when no account id is present.
 */
package com.huawei.hiskytone.components.push;

import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.skytone.framework.ability.log.Logger;

public final class PushTokenToServerReq {
    private static PushTokenToServerReq instance = null;

    private PushTokenInfo tokenInfo = null;

    private PushTokenToServerReq() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PushTokenToServerReq getInstance() {
        if (instance == null) {
            instance = new PushTokenToServerReq();
        }
        return instance;
    }

    //后台发送App的Token
    public String requestPushToken(String tm,EServerType serverType) {
        String traceId = "";

        String aID = AccountInfo.getAccountId();
        // With no logged-in account no request is built, and the caller gets the empty trace id.
        if (TextUtils.isEmpty(aID)) {
            Logger.debug("PushTokenToServerReq", "aid is null.");
            return traceId;
        }
        // Each call builds a new PushTokenInfo and overwrites the shared field with it.
        tokenInfo = new PushTokenInfo();
        tokenInfo.setBase(ServerReqMgr.getInstance().getBase());
        tokenInfo.setAID(aID);
        tokenInfo.setTmID(tm);
        ServerReqBean bean;
        // GAF uses the versioned interface name and keeps the bean's default server type. Any
        // other value, including null, is sent as sendPushToken to the API server.
        if(serverType == EServerType.SERVER_TYPE_GAF)
        {
            bean =  new ServerReqBean("sendPushTokenReq", "tmodule.service.msg.v5.sendPushToken", tokenInfo);
        }
        else {
            bean =  new ServerReqBean("sendPushTokenReq", "sendPushToken",tokenInfo);
            bean.setServerType(EServerType.SERVER_TYPE_APISERVER);
        }
        // The request is cacheable, needs login and allows up to 999 retries, so a token send may
        // be repeated many times before the manager gives up.
        bean.setTimeout(20000);
        bean.setCacheable(true);
        bean.setNeedLogin(true);
        bean.setRetryCount(999);
        traceId = ServerReqMgr.getInstance().sendRequest(bean);

        return traceId;
    }
}
