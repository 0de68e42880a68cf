/*
 * Builds the "getserviceparams" request, encoded as version "4". Its body carries notifyInfoVer
 * and the hver cached in HVerCache under the command name. The constructor calls markAllowNonVSim,
 * setAidEnabled(true) and setUatRequired(false).
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.http.hver.HVerCache;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 *  获取业务梳理参数请求类
 *
 */
@VSimRequestType(reqType = 3)
public class GetServiceParamsReq extends BaseVSimRequest {

    /**
     * Used both as the command name and as the HVerCache key read in encode.
     */
    private static final String TAG = "getserviceparams";
    private final long notifyInfoVer; // 通知版本号

    public GetServiceParamsReq(long notifyInfoVer) {
        super(TAG);
        markAllowNonVSim();
        setAidEnabled(true);
        setUatRequired(false);
        this.notifyInfoVer = notifyInfoVer;
    }

    @Override
    protected String getVersion() {
        // Replaces the base class version string for this request only.
        return "4";
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject reqBody = new JSONObject();
        try {
            final String hver = HVerCache.getHver(TAG);
            reqBody.put("notifyInfoVer", notifyInfoVer);
            // There is no default value here, so a null cache entry is sent as "" and the key
            // stays in the body. For example, notifyInfoVer 3 with nothing cached gives
            // {"notifyInfoVer":3,"hver":""}.
            reqBody.put("hver", hver == null ? "" : hver);

        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch GetServiceParamsReq.");
        }
        return super.encodeParam(reqBody.toString());
    }
}
