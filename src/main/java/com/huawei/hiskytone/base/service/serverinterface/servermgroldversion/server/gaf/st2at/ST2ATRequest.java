/*
 * Exchanges a service ticket for an access token through the API server and turns the JSON reply
 * into an ST2ATResult. execute wraps the params in a ServerReqBean that targets the API server
 * without login, sends it through ServerReqMgr and parses the reply. parseResult reads the result
 * code and, only on success, the token and its lifetime. Every failure path yields null: empty
 * reply, invalid JSON, missing code, or any exception.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.gaf.st2at;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ST2AT请求服务器
 *
 * <br/>
 */
public class ST2ATRequest {
    private ST2ATParams params;

    public ST2ATRequest(ST2ATParams params) {
        this.params = params;
    }

    public ST2ATResult execute() {
        ST2ATResult result = null;

        try {
            ServerReqBean req = new ServerReqBean("st2ATReq","st2AT", params);
            req.setServerType(EServerType.SERVER_TYPE_APISERVER);
            // No login is required for this call, since it is the step that yields the access
            // token.
            req.setNeedLogin(false);
            req.setRetryCount(999);
            // 15000 ms gives a 15-second timeout.
            req.setTimeout(15000);

            String str = ServerReqMgr.getInstance().execute(req);
            if (TextUtils.isEmpty(str)) {
                Logger.i("ST2ATRequest", "response is empty");
                // result is still null here, so an empty reply returns null.
                return result;
            }

            JSONObject jsonObject = new JSONObject(str);
            result = parseResult(jsonObject);
        } catch (JSONException e) {
            // Only the debug log carries the exception message; the error log records the failure
            // alone.
            Logger.d("ST2ATRequest", "JSONException: failed e = " + e.getMessage());
            Logger.e("ST2ATRequest", "JSONException: failed");
        } catch (Exception e) {
            // Any other exception thrown while sending or parsing is swallowed, and null is
            // returned.
            Logger.e("ST2ATRequest", "Exception: failed");
        }
        return result;
    }

    /**
     * Returns null when resultCode is missing or empty; for a non-success code it returns a result
     * holding only the code, with at null and expiresIn 0.
     */
    protected ST2ATResult parseResult(JSONObject jsonObject) {
        ST2ATResult response = new ST2ATResult();
        String resultCode = JsonTool.getString(jsonObject, "resultCode", null);
        if (TextUtils.isEmpty(resultCode)) {
            Logger.e("ST2ATRequest", "resultCode is null");
            return null;
        }

        response.setResultCode(resultCode);
        if (response.isSuccess()) {
            if (jsonObject.has("at")) {
                String at = JsonTool.getString(jsonObject, "at", "");
                try {
                    // URL-decodes the token as UTF-8, e.g. "a%2Fb" becomes "a/b" and "+" becomes a
                    // space. A malformed percent sequence throws IllegalArgumentException, which
                    // is not caught here and makes execute return null.
                    at = URLDecoder.decode(at, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    Logger.e("ST2ATRequest", "parseJSONObject UnsupportedEncodingException!");
                }
                response.setAt(at);
            }
            if (jsonObject.has("expiresIn")) {
                // JsonTool supplies 0 when the value cannot be read as an int.
                response.setExpiresIn(JsonTool.getInt(jsonObject, "expiresIn", 0));
            }
        }
        return response;
    }
}
