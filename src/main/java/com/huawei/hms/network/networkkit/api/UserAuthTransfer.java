/*
 * Registered in the service hub under ActivityCallback so a web page's request can start real-name
 * authentication. resolveText launches the flow with the page's parameter and replies at once;
 * handleResult accepts one result code.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.ui.webjs.WebJsHelper;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * H5页面跳转实名认证
 */
@HubService(group = ActivityCallback.class)
public class UserAuthTransfer implements ActivityCallback {

    /**
     * Key from which WebJsHelper.gotoSuccessRsp builds the page's success reply; the reply does
     * not carry the AsyncTasks result.
     */
    private static final String USER_AUTH_KEY = "userAuth";

    @Override
    public String resolveText(Activity activity, String customParams) {
        // The page's parameter travels to the auth screen as its custom params; the auth result is
        // not awaited, the page gets its response as soon as the flow starts.
        UserAuthService.get().startAuth(Launcher.of(activity), customParams, AccountAuthScene.WEB_JS);
        return WebJsHelper.gotoSuccessRsp(USER_AUTH_KEY);
    }

    @Override
    public boolean handleResult(int resultCode, boolean isMine) {
        // Accepted only when the result is not the caller's own and resultCode is 12.
        return !isMine && resultCode == RequestCodes.RESULT_CODE_12;
    }
}
