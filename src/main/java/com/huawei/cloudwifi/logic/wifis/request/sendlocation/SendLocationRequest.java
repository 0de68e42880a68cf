/*
 * Sends the location upload. The request keeps only the GPS fix, and getParams builds the access
 * point and params at call time from the current Wi-Fi and account state. parseResult yields a
 * SendLocationResult carrying just the result code. There is no timeout override, so BaseRequest's
 * default applies.
 */
package com.huawei.cloudwifi.logic.wifis.request.sendlocation;

import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.request.BaseParams;
import com.huawei.cloudwifi.logic.wifis.request.BaseRequest;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.AccessPoint;
import com.huawei.hiskytone.base.service.util.gps.GPS;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONObject;

/**
 * 
 * <位置上报接口请求 >
 *  
 */
public class SendLocationRequest extends BaseRequest {
    private GPS gps;

    public SendLocationRequest (GPS gps){
        this.gps = gps;
    }
    
    @Override
    public Object parseResult(JSONObject json) {
        return parseSendLocationResult(json);
    }

    /**
     * Returns null when resultCode is missing or empty. Any other code, including a failure code,
     * yields a result object.
     */
    protected SendLocationResult parseSendLocationResult(JSONObject json) {
        SendLocationResult result = new SendLocationResult();
        // 获取解析结果码，必须解析
        String resultCode = JsonTool.getString(json, "resultCode",null);
        if (TextUtils.isEmpty(resultCode)) {
            Logger.w("SendLocationRequest", (Object) "resultCode is null");
            return null;
        }
        result.setResultCode(resultCode);
       
        return result;
    }

    @Override
    public String getServiceName() {
        return "tmodule.service.res.v5.sendLocation";
    }

    @Override
    public BaseParams getParams() {
        AccessPoint ap = new AccessPoint();
        // The SSID is read from WifiInfoMgr at the moment of the call. If it is empty,
        // SendLocationParams.paramsIsOk rejects the params, as it does when the stored gps is
        // null.
        ap.setSsID(WifiInfoMgr.getSsid());
        ap.setWMac(AccountInfo.getWMac());
        SendLocationParams params = new SendLocationParams(gps, ap);
        params.setAID(AccountInfo.getAID());
        return params;
    }

    @Override
    public String getRequestName() {
        return "sendLocationReq";
    }

}
