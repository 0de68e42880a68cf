/*
 * Sends the region-refresh call through ServerReqMgr and turns its JSON body into a
 * RefreshOvsRegnResult. request validates the parameters, runs a server request that needs login
 * and hands the body to parseResult. Every failure along the way ends in a null result that
 * callers must check: invalid parameters, an empty body, bad JSON or any other exception.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshovsregn.request;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.OverseaRegn;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新运营关注国家服务request类
 * 
 */
public class RefreshOvsRegnRequest
{
    private static final String TAG = "RefreshOvsRegnRequest";

    /**
     * 刷新运营关注的国家信息服务
     * 
     * @param refreshOvsRegnParams 服务请求参数
     * @return 服务请求结果
     */
    public RefreshOvsRegnResult request(RefreshOvsRegnParams refreshOvsRegnParams)
    {
        // Stays null on every early return and in both catch blocks, so null is the single failure
        // signal to the caller.
        RefreshOvsRegnResult result = null;
        try
        {
            // paramsIsOk requires base.allMustFieldIsOK() to hold and aID to be non-empty.
            if (!refreshOvsRegnParams.paramsIsOk())
            {
                Logger.i(TAG, "param valid");
                return result;
            }
            ServerReqBean req =
                    new ServerReqBean("refreshOvsRegnReq", "tmodule.service.res.v5.refreshOvsRegn",
                            refreshOvsRegnParams);
            req.setTimeout(15000);
            req.setNeedLogin(true);
            req.setRetryCount(999);
            String body = ServerReqMgr.getInstance().execute(req);
            if (TextUtils.isEmpty(body))
            {
                Logger.i(TAG, "response is empty");
                return result;
            }
            JSONObject response = new JSONObject(body);
            result = parseResult(response);
        }
        catch (JSONException e)
        {
            Logger.i(TAG, "JSONException" + e.getMessage());
        }
        catch (Exception e)
        {
            Logger.i(TAG, "Exception");
        }
        return result;
    }

    /**
     * 解析刷新运营关注的国家信息结果
     * 
     * @param response refreshOvsRegn服务返回的json
     */
    protected RefreshOvsRegnResult parseResult(JSONObject response) throws JSONException
    {
        RefreshOvsRegnResult result = new RefreshOvsRegnResult();
        // A missing or empty resultCode returns null rather than a result, so it is handled like a
        // failed request.
        String resCode = JsonTool.getString(response, "resultCode", null);
        if (TextUtils.isEmpty(resCode))
        {
            Logger.w(TAG, "resultCode is null");
            return null;
        }
        result.setResultCode(resCode);
        // ovsRegns is optional; when it is absent, regns stays null and saveOvsRegns later returns
        // false without writing. A value that is not an array throws JSONException, which request
        // turns into null.
        if (response.has("ovsRegns"))
        {
            JSONArray regns = response.getJSONArray("ovsRegns");
            List<OverseaRegn> regnList = new ArrayList<OverseaRegn>();
            int length = regns.length();
            for (int i = 0; i < length; i++)
            {
                OverseaRegn ovr = new OverseaRegn();
                JSONObject regn = regns.getJSONObject(i);
                ovr.setCountry(JsonTool.getString(regn, "mcc", ""));
                ovr.setRegion(JsonTool.getString(regn, "region", ""));
                // A missing status defaults to 0, which RefreshOvsRegnDbMgr treats as a delete of
                // that region.
                ovr.setCode(JsonTool.getInt(regn, "status", 0));
                regnList.add(ovr);
            }
            result.setRegns(regnList);
        }
        // A missing ver yields 0, and on success that 0 is still written back as both stored
        // versions.
        result.setVer(JsonTool.getLong(response, "ver", 0l));
        return result;
    }
}
