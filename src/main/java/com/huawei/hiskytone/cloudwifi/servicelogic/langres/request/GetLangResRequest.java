/*
 * Sends the language-resource query and turns the reply into a GetLangResResult. requestLangRes
 * builds params from the list given to setLangReses plus the account aID, checks them, and sends a
 * login-required request through ServerReqMgr. It then passes the reply, parsed as JSON, to
 * parseResult. Any failure on the way (invalid params, empty reply, malformed JSON or any other
 * exception) is logged and gives null rather than throwing.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.langres.request;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.cloudwifi.been.LangRes;
import com.huawei.cloudwifi.been.Res;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务端语言资源请求
 */
public class GetLangResRequest {
    /**
     * Must be set before requestLangRes; while it is null or empty, paramsIsOk fails and the call
     * returns null without contacting the server.
     */
    private List<LangRes> langReses;

    public void setLangReses(List<LangRes> langReses) {
        this.langReses = langReses;
    }

    /**
     * 获取服务端的语言资源信息
     *
     * @return GetLangResResult
     */
    public GetLangResResult requestLangRes() {
        // Stays null on every path except a parsed reply that has a non-empty resultCode.
        GetLangResResult getLangResResult = null;
        try {
            GetLangResParams param = buildParams();
            if (!param.paramsIsOk()) {
                Logger.e("GetLangResRequest", "param valid");
            } else {
                ServerReqBean request = new ServerReqBean("getLangResReq", "tmodule.service.res.v5.getLangRes",
                        param);
                request.setTimeout(15 * 1000);
                // Marked as needing login, with a retry count of 999; the retrying itself is done
                // inside ServerReqMgr.
                request.setNeedLogin(true);
                request.setRetryCount(999);
                String returnMsg = ServerReqMgr.getInstance().execute(request);
                if (TextUtils.isEmpty(returnMsg)) {
                    Logger.e("GetLangResRequest", "response is empty");
                } else {
                    // A reply that is not a JSON object throws JSONException here, which is caught
                    // below and leaves the result null.
                    JSONObject response = new JSONObject(returnMsg);
                    getLangResResult = parseResult(response);
                }
            }
        } catch (JSONException e) {
            Logger.e("GetLangResRequest", "JSONException");
        } catch (Exception e) {
            Logger.e("GetLangResRequest", "Exception");
        }
        return getLangResResult;
    }

    /**
     * A missing or empty resultCode gives null. Without a langReses key the result has a code but
     * a null list. Missing lang, ver or resKey fields become "", and a missing reses array becomes
     * an empty list. For example, {"resultCode":"x","langReses":[{"lang":"a"}]} gives one LangRes
     * with lang "a", ver "" and no resources.
     */
    protected GetLangResResult parseResult(JSONObject response) throws JSONException {
        GetLangResResult getLangResResult = new GetLangResResult();

        String resultCode = JsonTool.getString(response, "resultCode", null);
        if (TextUtils.isEmpty(resultCode)) {
            Logger.w("GetLangResRequest", "resultCode is null");
            // Drops the object built above, so the caller cannot tell this case apart from a
            // failed request.
            getLangResResult = null;
        } else {
            getLangResResult.setResultCode(resultCode);
            if (response.has("langReses")) {
                JSONArray langResArray = response.getJSONArray("langReses");
                final List<LangRes> langResList = new ArrayList<LangRes>();
                final int len = langResArray.length();
                for (int i = 0; i < len; i++) {
                    LangRes langRes = new LangRes();
                    // A non-object element throws JSONException and aborts the whole parse, not
                    // just this entry.
                    JSONObject langResObject = langResArray.getJSONObject(i);
                    langRes.setLang(JsonTool.getString(langResObject, "lang", ""));
                    langRes.setVer(JsonTool.getString(langResObject, "ver", ""));
                    final List<Res> reses = new ArrayList<Res>();
                    if (langResObject.has("reses")) {
                        JSONArray resArray = langResObject.getJSONArray("reses");
                        final int resesLen = resArray.length();
                        for (int j = 0; j < resesLen; j++) {
                            Res res = new Res();
                            JSONObject resObject = resArray.getJSONObject(j);
                            res.setResKey(JsonTool.getString(resObject, "resKey", ""));
                            // resType defaults to 0 when the key is absent.
                            res.setResType(JsonTool.getInt(resObject, "resType", 0));
                            res.setResValue(JsonTool.getString(resObject, "resValue", ""));
                            reses.add(res);
                        }
                    }
                    langRes.setReses(reses);
                    langResList.add(langRes);
                }
                getLangResResult.setLangReses(langResList);
            }
        }

        return getLangResResult;
    }

    /**
     * Fresh params on every call; base comes from the GetLangResParams constructor, and tokenType
     * and sign are left unset.
     */
    protected GetLangResParams buildParams() {
        GetLangResParams getLangResParams = new GetLangResParams();
        getLangResParams.setLangReses(langReses);
        getLangResParams.setAID(AccountInfo.getAID());
        return getLangResParams;
    }
}
