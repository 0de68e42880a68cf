/*
 * Sends an account check that carries an account ID and turns the JSON reply into a
 * CheckAccountRsp. checkTAccount rejects a null request and a Base that is missing or fails
 * allMustFieldIsOK. It then sends a secure request that needs login, with a timeout and retry
 * count, through ServerReqMgr. From the reply it reads resultCode, aID, channel and randStr, and
 * it parses the base account. Bad input, an empty reply or a JSON parse error return null, which
 * TAccountMgr treats as a failed check.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册请求帐号
 * <p>
 */
public final class OpenTAccountRequest {
    private OpenTAccountRequest() {
    }

    static CheckAccountRsp checkTAccount(CheckAccountReq checkAccountReq) {
        if (null == checkAccountReq) {
            Logger.e("OpenTAccountRequest", "param err.");
            return null;
        }

        Base base = checkAccountReq.getBase();
        if (null == base || !base.allMustFieldIsOK()) {
            Logger.e("OpenTAccountRequest", "param err2.");
            return null;
        }
        CheckAccountRsp rsp = new CheckAccountRsp();
        try {
            // Unlike the anonymous check, no server type is set on this request.
            ServerReqBean serverReq = new ServerReqBean("checkAccountReq",
                    "tmodule.service.chs.common.v5.checkAccount", checkAccountReq);
            serverReq.setTimeout(20000);
            serverReq.setNeedLogin(true);
            serverReq.setRetryCount(2);
            serverReq.setSecure(true);
            String data = ServerReqMgr.getInstance().execute(serverReq);
            if (TextUtils.isEmpty(data)) {
                Logger.e("OpenTAccountRequest", "request execute return is null");
                return null;
            }

            JSONObject json = new JSONObject(data);
            rsp.setResultCode(JsonTool.getString(json, "resultCode", null));
            rsp.setAID(JsonTool.getString(json, "aID", null));
            // The reply's "baseAccount" object is passed in, and parseBaseAccount then looks for a
            // further "baseAccount" key inside it, returning null when that key is absent; when it
            // parses, it also saves the consumption figures.
            rsp.setBaseAccount(BaseAccoutLogic.parseBaseAccount(JsonTool.getJSONObject(json, "baseAccount")));
            rsp.setChannel(JsonTool.getString(json, "channel", null));
            rsp.setRandStr(JsonTool.getString(json, "randStr", null));
            return rsp;
        } catch (JSONException e) {
            Logger.e("OpenTAccountRequest", "parse response err");
            return null;
        }
    }
}
