/*
 * Sends an anonymous account check to the API server and turns the JSON reply into a
 * CheckAccountRsp. checkAnonymousAccount first rejects a null request or one without a Base. It
 * then builds a secure ServerReqBean that needs login, sets a timeout and retry count, and passes
 * it to ServerReqMgr, which returns the reply string. It reads resultCode, aID and channel from
 * that reply. Bad input, an empty reply or unparsable JSON all return null rather than throwing.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匿名请求帐号
 * <p>
 */
public final class AnonymousAccountRequest {
    private AnonymousAccountRequest() {
    }

    private static final String TAG = "AnonymousAccountRequest";

    /**
     * 检查匿名账号
     *
     * @param baseReq 请求参数
     * @return CheckAccountRsp类
     */
    static CheckAccountRsp checkAnonymousAccount(BaseCheckAccountReq baseReq) {
        if (null == baseReq) {
            Logger.e(TAG, "param err.");
            return null;
        }
        if (null == baseReq.getBase()) {
            Logger.e(TAG, "param err2.");
            return null;
        }

        CheckAccountRsp rsp = new CheckAccountRsp();
        try {
            ServerReqBean serverReq = new ServerReqBean("checkAccountReq", "checkAccount", baseReq);
            serverReq.setServerType(EServerType.SERVER_TYPE_APISERVER);
            serverReq.setTimeout(20000);
            serverReq.setNeedLogin(true);
            serverReq.setRetryCount(2);
            serverReq.setSecure(true);
            String data = ServerReqMgr.getInstance().execute(serverReq);
            // TextUtils.isEmpty treats both a null and a zero-length reply as failure.
            if (TextUtils.isEmpty(data)) {
                Logger.e(TAG, "request execute return is null");
                return null;
            }

            JSONObject json = new JSONObject(data);
            // Missing keys fall back to null, so a reply without resultCode gives a response whose
            // isSuccess returns false.
            rsp.setResultCode(JsonTool.getString(json, "resultCode", null));
            rsp.setAID(JsonTool.getString(json, "aID", null));
            rsp.setChannel(JsonTool.getString(json, "channel", null));
            return rsp;
        } catch (JSONException e) {
            Logger.e(TAG, "paser err:" + e.getMessage());
            return null;
        }
    }
}
