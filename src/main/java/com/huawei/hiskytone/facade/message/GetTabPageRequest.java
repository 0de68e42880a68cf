/*
 * Builds the "gettabpage" request for page content, keyed by mobile country code, city, province,
 * card and a refresh count. The constructor sets the non-VSim and UAT flags before it stores the
 * fields. encode copies each field into JSON under its own key and hands the text to encodeParam,
 * rethrowing JSON errors as SkytoneReqEncodeException.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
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
 * 获取页面信息请求消息
 *
 */
@VSimRequestType(reqType = 1)
public class GetTabPageRequest extends BaseVSimRequest {
    private final String mcc;
    private final String cityId;
    private final String provinceId;
    private final String cardId;
    private final int refreshNum;

    /**
     * GetTabPageRequest构造函数
     *
     * @param mcc  mcc
     * @param cityID 城市ID
     * @param provinceID 省份ID
     * @param cardId 卡片ID
     * @param refreshCount refreshCount
     */
    public GetTabPageRequest(String mcc, String cityID, String provinceID,
            String cardId, int refreshCount) {
        super("gettabpage");
        this.markAllowNonVSim();
        this.setUatRequired(false);
        this.mcc = mcc;
        // The parameters arrive as cityID and provinceID and are stored under camel-case field
        // names; the upper-case spelling comes back only as the JSON key in encode.
        this.cityId = cityID;
        this.cardId = cardId;
        this.provinceId = provinceID;
        this.refreshNum = refreshCount;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject params = new JSONObject();
        try {
            params.put("mcc", mcc);
            // The JSON keys end in upper-case "ID" ("cityID", "cardID", "provinceID") and the
            // count goes out as "refreshNum". Renaming the fields does not change these keys.
            params.put("cityID", cityId);
            params.put("cardID", cardId);
            params.put("provinceID", provinceId);
            params.put("refreshNum", refreshNum);
            return super.encodeParam(params.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch GetTabPageReq encode JSONException.");
        }
    }
}
