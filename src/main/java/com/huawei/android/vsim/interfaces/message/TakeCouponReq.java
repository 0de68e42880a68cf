/*
 * Builds the coupon-claim request under the "takecoupon" command. The three identifiers are fixed
 * at construction, and encode puts them into one JSON object passed to the parent's encodeParam.
 * The request reports API version "2" and is flagged mandatory-UAT before it is ever encoded.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领券接口请求数据
 */
@VSimRequestType(reqType = 1)
public class TakeCouponReq extends VSimRequest {
    private final String campaignId;
    private final String extendId;
    private final String channelId;

    /**
     * 构造函数
     *
     * @param campaignId 优惠券活动ID
     * @param extendId   扩展标识
     * @param channelId  渠道标识
     */

    public TakeCouponReq(String campaignId, String extendId, String channelId) {
        super("takecoupon");
        this.campaignId = campaignId;
        this.extendId = extendId;
        this.channelId = channelId;
        // Called in the constructor, so every instance carries this flag without a later call.
        enableUatMandatory();
    }

    @Override
    protected String getApiVersion() {
        return "2";
    }

    @Override
    public String encode()
            throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject param = new JSONObject();
        // JSONObject.put drops a key whose value is null, so a null identifier is left out of the
        // body instead of being sent as null.
        try {
            param.put("campaignID", campaignId);
            param.put("extendID", extendId);
            param.put("channelID", channelId);
            return super.encodeParam(param.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch ClaimPresentCardReq JSONException");
        }
    }
}
