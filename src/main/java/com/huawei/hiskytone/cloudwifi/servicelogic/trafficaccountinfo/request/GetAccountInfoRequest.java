/*
 * Sends an account-info query built from GetAccountInfoParams and turns the JSON reply into a
 * GetAccountInfoResult. doRequestAccountInfo validates the params, builds a ServerReqBean aimed at
 * one of two server types, runs it through the shared ServerReqMgr, and hands a non-empty reply to
 * parseResult. parseResult reads the result code and, only on success, the domestic and overseas
 * blocks through two private parsers that share the same day-present and detail mapping. Every
 * failure path ends in a null return instead of an exception.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.request;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.AccountResult;
import com.huawei.hiskytone.base.service.serverinterface.been.DayConsume;
import com.huawei.hiskytone.base.service.serverinterface.been.DayPresent;
import com.huawei.hiskytone.base.service.serverinterface.been.PresentDetail;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.BaseAccoutLogic;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: GetAccountInfoRequest
 * @Description:获取账户信息接口请求类
 */

public class GetAccountInfoRequest {
    private static final String TAG = "GetAccountInfoRequest";
    private GetAccountInfoParams params;

    public GetAccountInfoRequest(GetAccountInfoParams params) {
        this.params = params;
    }

    /**
     * Passes a timestamp of 0.
     */
    public GetAccountInfoResult requestAccountInfo(boolean needLogin) {
        return doRequestAccountInfo(needLogin, 0L);
    }

    /**
     * doRequestAccountInfo
     *
     * @param needLogin true：请求GAF服务器  false：请求API服务器
     * @param timeStamp Request time
     */
    public GetAccountInfoResult doRequestAccountInfo(boolean needLogin, long timeStamp) {
        // Invalid params return null before any server call, the same value returned for an empty
        // reply or an exception.
        if (!params.paramsIsOk()) {
            Logger.i(TAG, "getAccountInfoReq params invalid");
            return null;
        }
        GetAccountInfoResult result = null;
        try {
            Logger.i(TAG, "params:" + params);
            ServerReqBean serverReqBean = null;
            // needLogin only chooses the target: the GAF server type with the long method name, or
            // the API server with the short one.
            if (needLogin) {
                serverReqBean = new ServerReqBean(
                        "getAccountInfoReq",
                        "tmodule.service.chs.common.v5.getAccountInfo", params);
                serverReqBean.setServerType(EServerType.SERVER_TYPE_GAF);
            } else {
                serverReqBean = new ServerReqBean(
                        "getAccountInfoReq",
                        "getAccountInfo", params);
                serverReqBean.setServerType(EServerType.SERVER_TYPE_APISERVER);
            }

            // These settings are applied the same way for both targets, including needing login,
            // whatever needLogin was passed.
            serverReqBean.setNeedLogin(true);
            serverReqBean.setRetryCount(999);
            serverReqBean.setTimeStamp(timeStamp);
            serverReqBean.setPriority(1);
            serverReqBean.setTimeout(15000);
            String resultStr = ServerReqMgr.getInstance().execute(serverReqBean);
            // TextUtils.isEmpty also covers a null reply, so both leave result null; only a
            // non-empty body is parsed.
            if (TextUtils.isEmpty(resultStr)) {
                Logger.w(TAG, "response is empty");
            } else {
                Logger.i(TAG, "result:" + resultStr);
                JSONObject jsonRsp = new JSONObject(resultStr);
                result = parseResult(jsonRsp);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "GetAccountInfoResult request JSONException:");
        } catch (Exception e) {
            Logger.i(TAG, "Exception:", e.getMessage());
        }
        return result;
    }

    /**
     * Always returns a non-null result. resultCode is copied only when non-empty, so a reply
     * without it leaves the code null and isSuccess false; a failed reply keeps domestic and
     * overseas null and serversTime 0.
     */
    protected GetAccountInfoResult parseResult(JSONObject jsonobj) {
        GetAccountInfoResult result = new GetAccountInfoResult();
        String code = JsonTool.getString(jsonobj, "resultCode", null);
        if (!TextUtils.isEmpty(code)) {
            result.setResultCode(code);
        }
        //如果返回成功，检查国内及国际用户的信息
        if (result.isSuccess()) {
            // Each block is parsed only when its key is present; a missing key leaves that field
            // null.
            if (jsonobj.has("domestic")) {
                result.setDomestic(parseDomesticAccount(JsonTool.getJSONObject(jsonobj, "domestic")));
            }
            if (jsonobj.has("overseas")) {
                result.setOverseas(parseOverseasAccount(JsonTool.getJSONObject(jsonobj, "overseas")));
            }
            // A missing serversTime becomes 0.
            result.setServersTime(JsonTool.getLong(jsonobj, "serversTime", 0L));
        }
        return result;
    }

    /**
     * 解析国内用户相关的信息
     *
     * @param jsonobj AccountResult JSONObject
     */
    private AccountResult parseDomesticAccount(JSONObject jsonobj) {
        // Unlike the overseas parser, this one always builds consume and present and sets them on
        // the account, even when dayConsume or dayPresent is missing, and it also fills the base
        // account through BaseAccoutLogic.
        AccountResult account = new AccountResult();
        account.setAccount(BaseAccoutLogic.parseBaseAccount(jsonobj));
        DayConsume consume = new DayConsume();
        JSONObject consumeJson = JsonTool.getJSONObject(jsonobj, "dayConsume");
        // Missing timeLeft defaults to -1 and missing timeUsed to 0.
        consume.setTimeLeft(JsonTool.getInt(consumeJson, "timeLeft", -1));
        consume.setTimeUsed(JsonTool.getInt(consumeJson, "timeUsed", 0));
        account.setConsume(consume);
        DayPresent present = new DayPresent();
        JSONObject presentJson = JsonTool.getJSONObject(jsonobj, "dayPresent");
        // Keys map to setters as read here: date to title, basePresent to status with default -1,
        // toVer to count, fromVer to type; the overseas parser uses the same mapping.
        present.setTitle(JsonTool.getString(presentJson, "date", null));
        present.setStatus(JsonTool.getInt(presentJson, "basePresent", -1));
        present.setCount(JsonTool.getInt(presentJson, "toVer", 0));
        present.setType(JsonTool.getInt(presentJson, "fromVer", 0));
        // presentJson can be null here because it was fetched without a presence check, so it is
        // tested before optJSONArray is called on it.
        JSONArray presentDetailArray = presentJson != null ? presentJson.optJSONArray("presentDetail") : null;
        // Details are set only for a non-empty array, and entries that are not objects are
        // skipped, so [{...}, "x", {...}] yields two details; a missing actID becomes "" and a
        // missing value 0 under the org.json opt methods.
        if (presentDetailArray != null && presentDetailArray.length() > 0) {
            int detailSize = presentDetailArray.length();
            List<PresentDetail> details = new ArrayList<>();
            for (int i = 0; i < detailSize; i++) {
                JSONObject detailJsonObject = presentDetailArray.optJSONObject(i);
                if (detailJsonObject != null) {
                    PresentDetail detail = new PresentDetail();
                    detail.setActId(detailJsonObject.optString("actID"));
                    detail.setValue(detailJsonObject.optInt("value"));
                    details.add(detail);
                }
            }
            present.setDetails(details);
        }
        account.setPresent(present);
        return account;
    }

    /**
     * 解析国际用户相关的信息
     *
     * @param jsonobj AccountResult jsonobj
     */
    private AccountResult parseOverseasAccount(JSONObject jsonobj) {
        AccountResult account = new AccountResult();
        // Consume and present are attached only when their sub-objects exist, so an overseas
        // account can carry a null consume or present.
        JSONObject consumeJson = JsonTool.getJSONObject(jsonobj, "dayConsume");
        if (consumeJson != null) {
            DayConsume consume = new DayConsume();
            consume.setTimeLeft(JsonTool.getInt(consumeJson, "timeLeft", -1));
            consume.setTimeUsed(JsonTool.getInt(consumeJson, "timeUsed", 0));
            account.setConsume(consume);
        }
        JSONObject presentJson = JsonTool.getJSONObject(jsonobj, "dayPresent");
        if (presentJson != null) {
            DayPresent present = new DayPresent();
            present.setTitle(JsonTool.getString(presentJson, "date", null));
            present.setStatus(JsonTool.getInt(presentJson, "basePresent", -1));
            present.setCount(JsonTool.getInt(presentJson, "toVer", 0));
            present.setType(JsonTool.getInt(presentJson, "fromVer", 0));
            JSONArray presentDetailArray = presentJson.optJSONArray("presentDetail");
            // Same detail rules as the domestic parser: empty arrays leave details unset and
            // non-object entries are skipped.
            if (presentDetailArray != null && presentDetailArray.length() > 0) {
                int detailSize = presentDetailArray.length();
                List<PresentDetail> details = new ArrayList<>();
                for (int i = 0; i < detailSize; i++) {
                    JSONObject detailJsonObject = presentDetailArray.optJSONObject(i);
                    if (detailJsonObject != null) {
                        PresentDetail detail = new PresentDetail();
                        detail.setActId(detailJsonObject.optString("actID"));
                        detail.setValue(detailJsonObject.optInt("value"));
                        details.add(detail);
                    }
                }
                present.setDetails(details);
            }
            account.setPresent(present);
        }

        return account;
    }
}
