/*
 * Sends one ping to the server and turns the JSON reply into a PingResult. requestPing builds
 * PingParams from the keyword and wraps them in a ServerReqBean. The bean goes to either the GAF
 * server or the API server, depending on useGaf, and runs through ServerReqMgr with no retries and
 * the current timeoutMs. The reply is then parsed by parseResult. pingWithFallback calls
 * requestPing up to three times with growing timeouts, and these calls share timeoutMs as mutable
 * state.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.request;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ping请求
 * 
 */
public class PingRequest
{
    private String keyword;
    
    private boolean useGaf;
    
    /**
     * Default timeout of 2000 ms for requestPing. pingWithFallback overwrites it and leaves its
     * last value in place for any later call on the same instance.
     */
    private int timeoutMs = 2000;
    
    /**
     * Ping请求
     */
    public PingRequest(String keyword, boolean useGaf)
    {
        this.keyword = keyword;
        this.useGaf = useGaf;
    }
    
    /**
     * 请求接口
     * 
     * @return PingResult
     */
    public PingResult requestPing()
    {
        // Stays null when the response is empty or any exception is thrown, so callers must check
        // for null.
        PingResult data = null;
        try
        {
            PingParams params = new PingParams(keyword);
            Logger.info("PingRequest", "params:" + params);
            
            ServerReqBean bean;
            if (useGaf)
            {
                bean = new ServerReqBean("pingReq", "tmodule.service.res.v5.ping", params);
                bean.setServerType(EServerType.SERVER_TYPE_GAF);
            }
            else
            {
                bean = new ServerReqBean("pingReq", "ping", params);
                bean.setServerType(EServerType.SERVER_TYPE_APISERVER);
            }
            bean.setFlag(true);
            bean.setRetryCount(0);
            bean.setRequestMode(1);
            bean.setRequestMode(0);
            bean.setTimeout(timeoutMs);        
            
            String result = ServerReqMgr.getInstance().execute(bean);
            
            if (TextUtils.isEmpty(result))
            {
                Logger.warn("PingRequest", "response is empty");
            }
            else
            {
                Logger.info("PingRequest", "result:" + result);
                JSONObject json = new JSONObject(result);
                data = parseResult(json);
            }
        }
        catch (JSONException e)
        {
           Logger.error("PingRequest", "PingResult request JSONException:");
        }
        catch (Exception e)
        {
            Logger.logParts("PingRequest","Exception:",e.getMessage());
        }
        return data;
    }
    
    /**
     * 以递增的超时时间重试Ping请求
     * 
     * @return PingResult
     */
    public PingResult pingWithFallback()
    {
        timeoutMs = 1000;
        PingResult data = requestPing();

        // A null result or a resultCode of "2" triggers another attempt. For example, a null reply
        // at 1000 ms is retried at 2000 ms, and if that attempt returns code "0", the 4000 ms
        // attempt is skipped.
        if (data == null || "2".equals(data.getResultCode()))
        {
            timeoutMs = 2000;
            data = requestPing();
        }

        if (data == null || "2".equals(data.getResultCode()))
        {
            timeoutMs = 4000;
            data = requestPing();
        }
        return data;
    }
    
    /**
     * 解析返回结果
     * 
     * @param json JSONObject
     * @return PingResult
     */
    protected PingResult parseResult(JSONObject json)
    {
        PingResult data = new PingResult();
        
        // A missing or empty resultCode or keyword leaves that field null, and a missing
        // serversTime becomes 0.
        String resultCode = JsonTool.getString(json, "resultCode", null);
        if (!TextUtils.isEmpty(resultCode))
        {
            data.setResultCode(resultCode);
        }
        
        String keyword = JsonTool.getString(json, "keyword", "");
        if (!TextUtils.isEmpty(keyword))
        {
            data.setKeyword(keyword);
        }
        
        data.setServersTime(JsonTool.getLong(json, "serversTime", 0L));
        
        return data;
    }
}
