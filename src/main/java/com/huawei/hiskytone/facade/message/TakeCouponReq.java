/*
 * Builds the "takecoupon" request at protocol version "4". The constructor stores campaign,
 * extend, channel, agent and behavior values, then calls either markNeedUat or setForceUat(true)
 * depending on needLogin. encode sends the five values as JSON. appendExtra adds parameters from
 * ConfigService only when both its config version and the value keyed by campaignId plus channelId
 * are non-empty.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hms.network.networkkit.api.ConfigService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指定优惠券领取Http
 *
 */
@VSimRequestType(reqType = 1)
public class TakeCouponReq extends BaseVSimRequest {

    private final String campaignId;
    private final String extendId;
    private final String channelId;
    private final String clientAgent;

    /**
     * Sent as "behaviorSec"; like the other String fields, a null value drops its key from the
     * JSON.
     */
    private final String behaviorSec;

    /**
     * TakeCouponReq
     *
     * @param campaignId campaignId
     * @param extendId extendId
     * @param channelId channelId
     */
    public TakeCouponReq(String campaignId, String extendId, String channelId,
                         String clientAgent, String behaviorSec, boolean needLogin) {
        super("takecoupon");
        this.campaignId = campaignId;
        this.extendId = extendId;
        this.channelId = channelId;
        this.clientAgent = clientAgent;
        this.behaviorSec = behaviorSec;
        // Exactly one of the two calls is made, so the request is always marked one way or the
        // other.
        if (needLogin) {
            markNeedUat();
        } else {
            setForceUat(true);
        }
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("campaignID", campaignId);
            jsonObject.put("extendID", extendId);
            jsonObject.put("channelID", channelId);
            jsonObject.put("clientAgent", clientAgent);
            jsonObject.put("behaviorSec", behaviorSec);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch TakeCouponReq JSONException");
        }
    }

    /**
     * appendExtra
     *
     * @param parameters 参数
     */
    @Override
    protected void appendExtra(ArrayList<NameValuePair> parameters) {
        String ucsAk = ConfigService.get().getConfigVersion();
        // The lookup key is plain concatenation: campaign "c1" and channel "ch2" look up "c1ch2",
        // and a null part becomes the text "null" in the key.
        String ucsSign = ConfigService.get().getConfigValue(campaignId + channelId);
        // If either value is empty, no extra parameter is added at all, riskToken included.
        if (!StringUtils3.isEmpty(ucsAk) && !StringUtils3.isEmpty(ucsSign)) {
            parameters.add(new BasicNameValuePair("ucsAk", ucsAk));
            parameters.add(new BasicNameValuePair("ucsSign", ucsSign));
            // Unlike the two values above, riskToken is added without an emptiness check.
            String riskToken = ConfigService.get().getConfigSource();
            parameters.add(new BasicNameValuePair("riskToken", riskToken));
        }
    }

    @Override
    protected String getVersion() {
        // Overrides the protocol version that the base request reports for this message.
        return "4";
    }
}
