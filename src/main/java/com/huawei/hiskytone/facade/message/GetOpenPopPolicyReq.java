/*
 * Builds the "getopenpoppolicy" request. The constructor allows it without a VSim, turns off the
 * UAT and sets the retry count to 3. encode sends a JSON object that holds only "hver" when a hash
 * version is given, and an empty object otherwise.
 */
package com.huawei.hiskytone.facade.message;

import android.text.TextUtils;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 请求弹出策略获取请求.
 */
@VSimRequestType(reqType = 1)
public class GetOpenPopPolicyReq extends BaseVSimRequest {
    /**
     * hash 值.
     */
    private final String hashVersion;

    public GetOpenPopPolicyReq(String hashVersion) {
        super("getopenpoppolicy");
        markAllowNonVSim();
        setUatRequired(false);
        /**
         * 设置重试次数
         */
        setRetryTimes(3);
        this.hashVersion = hashVersion;
    }


    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {

        JSONObject jsonOrigin = new JSONObject();

        // A null or empty hashVersion, as TextUtils.isEmpty decides, leaves the object empty, so
        // "{}" is what reaches encodeParam.
        if (!TextUtils.isEmpty(hashVersion)) {
            try {
                jsonOrigin.put("hver", hashVersion);
            } catch (JSONException e) {
                throw new SkytoneReqEncodeException("catch JSONException when TagsReq encode.");
            }
        }

        // encodeParam is called outside the try, so its network exceptions pass through unchanged.
        return super.encodeParam(jsonOrigin.toString());
    }

}
