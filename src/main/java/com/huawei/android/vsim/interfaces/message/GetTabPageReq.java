/*
 * Builds the tab page request from the location the user switched to (mcc, city, province), a card
 * id and a switch count. The constructor enables the login bypass and turns off UAT. encode writes
 * all five values under fixed keys before passing the text to encodeParam.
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
 * GETTABPAGE 请求
 */
@VSimRequestType(reqType = 1)
public class GetTabPageReq extends VSimRequest {
    private final String mcc;
    private final String cityId;
    private final String provinceId;
    private final String cardId;
    private final int refreshNum;

    /**
     * 构造函数
     * @param mcc   用户切换的城市mcc
     * @param cityId  用户切换的城市id
     * @param provinceId  用户切换的省份id
     * @param cardId  卡Id
     * @param refreshNum  用户切换的次数
     */
    public GetTabPageReq(String mcc, String cityId, String provinceId, String cardId, int refreshNum) {
        // gettabpage is the interface name handed to the base request.
        super("gettabpage");
        // uat不需要鉴权
        enableVsimBypass();
        setUatRequired(false);
        this.mcc = mcc;
        this.cityId = cityId;
        this.cardId = cardId;
        this.provinceId = provinceId;
        this.refreshNum = refreshNum;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject obj = new JSONObject();
        try {
            // Wire keys use a capitalised ID suffix (cityID, cardID, provinceID), while mcc and
            // refreshNum keep their field names.
            obj.put("mcc", mcc);
            obj.put("cityID", cityId);
            obj.put("cardID", cardId);
            obj.put("provinceID", provinceId);
            // refreshNum is sent as a JSON number.
            obj.put("refreshNum", refreshNum);
            return super.encodeParam(obj.toString());
        } catch (JSONException e) {
            // Any JSON failure is rethrown as an encode exception.
            throw new SkytoneReqEncodeException("catch GetTabPageReq encode JSONException.");
        }
    }
}
