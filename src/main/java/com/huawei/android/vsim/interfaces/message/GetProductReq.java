/*
 * Builds the body of a product lookup from a product id plus an optional channel and campaign id,
 * and declares API version 2. All three values are fixed in the constructor, so encode produces
 * the same body every time for one instance.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product lookup with up to three tries. pid is always sent, even when null. channel and campaign
 * id are only sent when non-empty.
 */
@VSimRequestType(reqType = 3)
public class GetProductReq extends VSimRequest {
    private final String pid;

    private final String channel;

    private final String campaignId;

    public GetProductReq(String pid, String channel, String campaignId) {
        super("getproduct");
        this.pid = pid;
        this.channel = channel;
        this.campaignId = campaignId;
        // The retry count is set once here, for every instance of this request.
        setRetryTimes(3);
    }


    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject obj = new JSONObject();
        try {
            // pid is written without any blank check, unlike the present-card request, which
            // rejects a blank id.
            obj.put("pid", pid);

            if (!StringUtils.isEmpty(channel)) {
                obj.put("channel", channel);
            }

            if (!StringUtils.isEmpty(campaignId)) {
                // The wire key is spelled campaignID with a capital ID, which differs from the
                // field name.
                obj.put("campaignID", campaignId);
            }

            return super.encodeParam(obj.toString());
        } catch (JSONException e) {
            // Any JSON failure is rethrown as an encode exception.
            throw new SkytoneReqEncodeException("catch JSONException when GetProductReq encode.");
        }
    }

    @Override
    protected String getApiVersion() {
        return "2";
    }
}
