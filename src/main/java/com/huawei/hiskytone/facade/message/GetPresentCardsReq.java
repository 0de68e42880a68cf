/*
 * Builds the "getpresentcards" request, whose JSON body holds only the product id "pid". A null or
 * blank pid is rejected with SkytoneReqEncodeException before any JSON is built. The finished body
 * is logged at debug level and handed to encodeParam.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

/**
 * GetPresentCards 请求
 *
 */
@VSimRequestType(reqType = 1)
public class GetPresentCardsReq extends BaseVSimRequest {
    private static final String TAG = "GetPresentCardsReq";
    private final String pid;

    /**
     * 获取赠送卡
     *
     * @param pid pid
     */
    public GetPresentCardsReq(String pid) {
        super("getpresentcards");
        this.pid = pid;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // Checked in encode, not in the constructor, so a request with a bad pid can be created
        // and only fails when it is encoded.
        if (StringUtils3.isEmptyOrBlank(pid, true)) {
            throw new SkytoneReqEncodeException("get pid is empty in order");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            // Writes the whole body, pid included, to the debug log.
            Logger.debug(TAG, "getPresentCardsReq: " + jsonObject);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException ex) {
            throw new SkytoneReqEncodeException("catch JSONException when GetPresentCardsReq encode.");
        }
    }
}
