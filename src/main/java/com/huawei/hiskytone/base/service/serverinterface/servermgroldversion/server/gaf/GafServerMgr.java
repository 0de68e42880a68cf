/*
 * Sends ServerReqBean requests to the GAF gateway through an NSPClient built from the account's
 * access token and cached for reuse. callGaf gets or builds that client, nests the bean body under
 * its request name and calls the bean's method. The cached client is dropped by a logout
 * broadcast, by clearClient, or by reauthorize, which also clears the stored token and fetches a
 * new one. The next callGaf after any of these builds a fresh client.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.gaf;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountMgr;
import com.huawei.opengw.android.NSPClient;
import com.huawei.opengw.android.NSPException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.HashMap;

/**
 * 调用GAF的入口
 *
 */
public final class GafServerMgr {
    private static final GafServerMgr INSTANCE = new GafServerMgr();
    /**
     * Computed once when the class loads, so later environment changes do not move the endpoint.
     */
    private static final String baseUrl =
        EnvironmentConfig.getGafScheme() + "://" + EnvironmentConfig.getGafDomain() + "/rest.php";
    /**
     * NSPClient对象
     */
    private NSPClient client;
    /**
     * 登出广播
     */
    private SuperSafeBroadcastReceiver logoutReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public String getTag() {
            return "GAFRequestMgr";
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.d("GAFRequestMgr", "logout broadcast received.");
            clearClient();
        }
    };

    private GafServerMgr() {
        // 注册广播,以在收到注销广播的时候清除NSPClient对象
        BroadcastUtils.registerReceiver(logoutReceiver, "broadcast_logout_account");
    }

    public static GafServerMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 连接gaf接口
     */
    public String callGaf(final ServerReqBean reqBean) throws NSPException {
        // Returns null without any network call when no client can be built; otherwise it returns
        // whatever NSPClient.call returns.
        String returnStr = null;
        NSPClient request = createClient(reqBean.isDebug());
        if (request == null) {
            Logger.e("GAFRequestMgr", "CallGAF: client or request is null");
        } else {
            HashMap<String, Object> reqbody = new HashMap<>();
            // The body is nested under the request name, e.g. name "x" and body b become {"x": b}.
            reqbody.put(reqBean.getReqName(), reqBean.getBody());
            // The bean's timeout is passed for both timeout arguments.
            returnStr = request.call(reqBean.getMethod(), reqbody, reqBean.getTimeout(), reqBean.getTimeout());
        }
        return returnStr;
    }

    /**
     * 清除NSPClient对象
     */
    public void clearClient() {
        client = null;
    }

    /**
     * 清除已有AT并重新获取，返回是否获取成功
     */
    public boolean reauthorize(boolean isDebug) {
        AccountMgr.getInstance().clearAccessToken();
        // With client reset to null, the next createClient looks up a token again instead of
        // reusing the old client.
        client = null;
        String accessToken = getAccessToken(isDebug);
        // Success only means a non-empty token was obtained; the token is not stored in this
        // class.
        if (!TextUtils.isEmpty(accessToken)) {
            return true;
        }
        return false;
    }

    private NSPClient createClient(boolean isDebug) {
        if (client == null) {
            String accessToken = getAccessToken(isDebug);
            // A null token stops creation and nothing is cached, so every later call repeats the
            // token lookup.
            if (accessToken == null) {
                Logger.d("GAFRequestMgr", "CallGAF: AT is null");
                return null;
            }
            NSPClient nspClient = new CloudWifiNSPClient(accessToken);
            nspClient.setApiUrl(baseUrl);
            String host = EnvironmentConfig.getGafApiHost();
            // With no configured API host, the client keeps the host its constructor set.
            if (host != null) {
                ((CloudWifiNSPClient)nspClient).setApiHost(host);
            }
            client = nspClient;
        }
        return client;
    }

    private String getAccessToken(boolean isDebug) {
        return AccountMgr.getInstance().getAccessToken(isDebug);
    }
}
