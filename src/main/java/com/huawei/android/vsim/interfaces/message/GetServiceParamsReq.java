/*
 * Requests service parameters, sending the notify info version and the hver cached for this
 * interface. The constructor turns on the login bypass and AID signing and turns off UAT before
 * any encode, and API version 2 is declared.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.cache.HVerCache;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 3)
public class GetServiceParamsReq extends VSimRequest {
    private long notifyInfoVer;

    public GetServiceParamsReq(long notifyInfoVer) {
        super("getserviceparams");
        // 开启VSIM免登陆接口
        enableVsimBypass();
        // 添加AID签名
        setAidSign(true);
        setUatRequired(false);
        this.notifyInfoVer = notifyInfoVer;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException,
            SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject obj = new JSONObject();
        try {
            // The cache is keyed by the same interface name that is passed to the super
            // constructor, so the two must change together.
            String hver = HVerCache.getInterfaceHver("getserviceparams");
            obj.put("notifyInfoVer", notifyInfoVer);
            // A missing cached hver is sent as an empty string, so the hver key is always present.
            obj.put("hver", hver == null ? "" : hver);
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch GetServiceParamsReq.");
        }
        return super.encodeParam(obj.toString());
    }

    @Override
    protected String getApiVersion() {
        return "2";
    }
}
