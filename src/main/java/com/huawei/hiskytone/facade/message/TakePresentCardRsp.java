/*
 * Decodes the service's reply to redeeming a gift card by its card password, keeping only the
 * returned card id. The base class parses the body and the result code first, and this class then
 * reads the id.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务送礼卡卡密密码领取赠送卡的返回。
 *
 */
public class TakePresentCardRsp extends VSimResponse {
    private static final String TAG = "TakePresentCardRsp";

    private String cardId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    @Override
    public JSONObject decode(String body) throws SkytoneResDecodeException {
        JSONObject rsp = super.decode(body);
        if (getCode() != 0) {
            Logger.i(TAG, "decode: request errorCode = " + getCode());
            return null;
        }
        // This runs only for code 0. A missing cardId is logged and leaves cardId as it was, and
        // decode returns null on every path, so callers read the id through getCardId.
        try {
            cardId = rsp.getString("cardId");
        } catch (JSONException e) {
            Logger.e(TAG, "decode() : JSONException has occurred when decode TakePresentCardRsp");
        }
        return null;
    }
}
